/*
 * Callback base for requests that skip the ViewModel. UtilHttpRequest posts each result to the
 * main thread, then calls onResponse for SUCCESS and onFail otherwise. The body is parsed with the
 * entity class stored here, so setClass has to be called before the response arrives.
 */
package com.alnevex.me.okhttp;

import com.alnevex.me.model.MeEntityI;
import com.alnevex.me.util.ToastGlobal;

/**
 * 不经 ViewModel 的请求回调，在主线程调用。返回体按 setClass 给的实体解析；
 * 成功时调 onResponse，失败时调 onFail（默认提示 message）
 */
public abstract class OnHttpResponse<T> {

    private Class<? extends MeEntityI<T>> entityClass;

    public void setClass(Class<? extends MeEntityI<T>> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Package-private getter that UtilHttpRequest reads when parsing the body.
     */
    Class<? extends MeEntityI<T>> getEntityClass() {
        return entityClass;
    }

    public abstract void onResponse(T data, String message, int code, String desc);

    /**
     * The default shows a toast only for a non-empty message.
     */
    public void onFail(String message, int code, String desc) {
        if (message != null && message.length() > 0) {
            ToastGlobal.get().showToast(message);
        }
    }
}
