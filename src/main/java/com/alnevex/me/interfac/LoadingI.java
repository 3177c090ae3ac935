/*
 * Callbacks that a loading widget gets when a request starts, succeeds or fails.
 */
package com.alnevex.me.interfac;

import com.alnevex.me.mvvm.MeVmData;

/**
 * 跟随请求状态变化的加载控件，由 MeVmObserver.setLoading 挂上
 */
public interface LoadingI {
    void onStart(MeVmData<?> data);

    void onSuccess(MeVmData<?> data);

    void onFail(MeVmData<?> data);
}
