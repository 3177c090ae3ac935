/*
 * Abstract LiveData observer that turns request states into callbacks and keeps an optional
 * loading widget in one field. Each setLoading replaces that widget, so only the last call counts.
 * Null values are skipped. START reaches only the widget; for SUCCESS and FAIL the widget is told
 * first, then onSuccess or onFail runs.
 */
package com.alnevex.me.mvvm;

import android.arch.lifecycle.Observer;

import com.alnevex.me.interfac.LoadingI;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.alnevex.me.util.ToastGlobal;

/**
 * 观察 MeHttpViewModel 的请求状态：开始时只通知加载控件；成功时先通知加载控件再调 onSuccess；
 * 失败时先通知加载控件再调 onFail（默认提示 message）
 */
public abstract class MeVmObserver<T> implements Observer<MeVmData<T>> {

    private LoadingI loading;

    /**
     * Gets the SUCCESS payload and fields; tag is the one given to enqueue.
     */
    public abstract void onSuccess(T data, String message, int code, String desc, Object tag);

    /**
     * The default shows a toast only for a non-empty message; override it to handle failures
     * another way.
     */
    protected void onFail(String message, int code, String desc) {
        if (message != null && message.length() > 0) {
            ToastGlobal.get().showToast(message);
        }
    }

    /**
     * 列表加载：空白页显示加载/空/失败，失败时下拉头或上拉尾显示失败
     */
    public MeVmObserver<T> setLoading(final RecyclerEmptyLoadingLayout layout, final UnitRecyclerPull pull) {
        // Combines both parts: the empty view follows every state, while pull hears only failures,
        // which end its refresh or load-more; this observer never tells pull about a success.
        loading = new LoadingI() {
            @Override
            public void onStart(MeVmData<?> data) {
                layout.onStart(data);
            }

            @Override
            public void onSuccess(MeVmData<?> data) {
                layout.onSuccess(data);
            }

            @Override
            public void onFail(MeVmData<?> data) {
                layout.onFail(data);
                // pull must not be null, since every failure calls it.
                pull.onLoadFail();
            }
        };
        return this;
    }

    /**
     * 详情页的加载层，或列表的空白页（RecyclerEmptyLoadingLayout）
     */
    public MeVmObserver<T> setLoading(LoadingRepeatLayout layout) {
        // Also accepts the subclass RecyclerEmptyLoadingLayout, which adds the loading and empty
        // text states.
        loading = layout;
        return this;
    }

    public MeVmObserver<T> setLoading(LoadingBtn button) {
        loading = button;
        return this;
    }

    @Override
    public void onChanged(MeVmData<T> value) {
        if (value == null) {
            return;
        }
        switch (value.status) {
            case MeVmData.START:
                if (loading != null) {
                    loading.onStart(value);
                }
                break;
            case MeVmData.SUCCESS:
                if (loading != null) {
                    // The widget is updated before onSuccess, so the view is already settled when
                    // subclass code runs.
                    loading.onSuccess(value);
                }
                onSuccess(value.data, value.message, value.code, value.desc, value.tag);
                break;
            case MeVmData.FAIL:
                if (loading != null) {
                    loading.onFail(value);
                }
                onFail(value.message, value.code, value.desc);
                break;
            default:
                break;
        }
    }
}
