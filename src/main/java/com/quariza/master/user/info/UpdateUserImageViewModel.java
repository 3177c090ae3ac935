/*
 * Sends an already uploaded image address to the server as the new user avatar. The caller's tag
 * travels with the request and comes back to the observer.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;

import okhttp3.Call;

/**
 * 修改当前的登录头像
 */

public class UpdateUserImageViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/user/updateUserImage";
    /**
     * The tag is passed through to enqueue. UserDetailFragment uses it to carry the ImageView, the
     * local path and the URL into the success observer.
     */
    public Call request(String bitmapUrl, Object tag) {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.putRequest(URL,bitmapUrl, UserGlobal.getHead()),
                getLiveData(), Entity.class, tag);
    }

    public static class Entity extends QuarizaEntity<Object> {}
}
