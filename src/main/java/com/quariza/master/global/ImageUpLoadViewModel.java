/*
 * Uploads image files to the server's upload endpoint and posts the parsed reply to this view
 * model's LiveData. Both request methods send the files under the form field "images" with
 * UserGlobal's headers. They return the OkHttp Call so the caller can cancel it.
 */
package com.quariza.master.global;

import android.widget.ImageView;

import com.alnevex.me.interfac.ProgressI;
import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.model.global.ImageUpLoad;
import com.quariza.master.model.global.QuarizaEntity;

import java.io.File;

import okhttp3.Call;

public class ImageUpLoadViewModel extends MeHttpViewModel<ImageUpLoad> {

    public final static String URL = AppConfig.URL_BASE + AppConfig.POINT_Login + "/oss/uploadFile";

    /**
     * Gives the parser a class literal for QuarizaEntity<ImageUpLoad>, which Java cannot write
     * directly.
     */
    public static class Entity extends QuarizaEntity<ImageUpLoad> {}

    public static class Holder {
        public ImageView imageView;
        public String path;
        public String url;

        public Holder(ImageView imageView, String path) {
            this.imageView = imageView;
            this.path = path;
        }
    }

    public Call request(ProgressI progressI, File... file) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.upload(URL, null, UserGlobal.getHead(), progressI,
                new String[]{"images"}, file), getLiveData(), Entity.class);
    }


    public Call request(ProgressI progressI, Holder holder, File... file) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.upload(URL, null, UserGlobal.getHead(), progressI,
                new String[]{"images"}, file), getLiveData(), Entity.class, holder);
    }
}
