/*
 * Loads comment pages for the list screen. It sends a PageSend as the request parameters with the
 * UserGlobal headers, and the reply is parsed as Entity and posted to the LiveData. The list and
 * selected position used by the fragments are held by this activity-scoped view model.
 */
package com.quariza.master.user.comment;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Comment;

import okhttp3.Call;
import okhttp3.Request;

public class CommentViewModel
        extends MePageViewModel<Comment, Comment.Page> {

    public static final String URL = "https://api.service.example/app/provider/getComments";

    public Call request(PageSend pageSend) {
        // The PageSend object becomes the request parameters; a default PageSend is used for
        // first-page loads.
        Request request = UtilHttpRequest.getRequest(URL, pageSend, UserGlobal.getHead());

        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    /**
     * Concrete subclass that gives the response parser the Comment.Page type.
     */
    public static class Entity extends QuarizaEntity<Comment.Page> {
    }

}
