/*
 * Fetches one comment's detail by id. It appends the id to the URL, adds the UserGlobal headers
 * and enqueues the call; the reply is parsed as Entity and posted to this view model's LiveData.
 */
package com.quariza.master.user.comment;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.CommentDetail;

import okhttp3.Call;
import okhttp3.Request;

public class CommentDetailViewModel
        extends MeHttpViewModel<CommentDetail> {

    public static final String URL = "https://api.service.example/app/comment/detail/";

    public Call request(int evaluationId) {
        // The id is a path segment: for example, id 42 gives .../comment/detail/42; no extra
        // parameters are sent.
        Request request = UtilHttpRequest.getRequest(URL + evaluationId, null, UserGlobal.getHead());

        // Returns the enqueued Call so a caller can keep or cancel it; the result itself goes
        // through the LiveData.
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }


    /**
     * Concrete subclass that gives the response parser the CommentDetail type.
     */
    public static class Entity extends QuarizaEntity<CommentDetail> {
    }

}
