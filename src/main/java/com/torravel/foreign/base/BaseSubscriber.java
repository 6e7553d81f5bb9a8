package com.torravel.foreign.base;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;
import sdk.ble.common.utils.LogUtils;

/**
 * 订阅者基类：各回调默认不做处理，出错时只记录日志
 */
public class BaseSubscriber<T> extends DisposableObserver<T> {

    protected final Context activity;

    public BaseSubscriber() {
        this(null);
    }

    public BaseSubscriber(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("BaseSubscriber", e == null ? null : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
