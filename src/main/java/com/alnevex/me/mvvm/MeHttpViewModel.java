/*
 * ViewModel that holds a LiveData of request states and a cached model.
 */
package com.alnevex.me.mvvm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import okhttp3.Call;

/**
 * 网络请求的 ViewModel：结果经 getLiveData 发给 MeVmObserver，最近一次成功的数据留在 getModel
 */
public class MeHttpViewModel<T> extends ViewModel {

    private T model;

    /**
     * Overriding setValue caches each SUCCESS payload before observers run, so getModel is current
     * inside onSuccess; postValue also ends in setValue, so it is cached too.
     */
    private final MutableLiveData<MeVmData<T>> liveData = new MutableLiveData<MeVmData<T>>() {
        @Override
        public void setValue(MeVmData<T> value) {
            if (value != null && value.status == MeVmData.SUCCESS) {
                model = value.data;
            }
            super.setValue(value);
        }
    };

    public MutableLiveData<MeVmData<T>> getLiveData() {
        return liveData;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public Call request() {
        return null;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
