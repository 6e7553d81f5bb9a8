/*
 * A DisposableObserver whose onNext and onComplete do nothing and whose onError logs the message.
 * The context is stored, possibly null, for subclasses to read.
 */
package com.torravel.foreign.base;

import android.content.Context;

import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;
import sdk.ble.common.utils.LogUtils;

/**
 * 订阅者基类：各回调默认不做处理，出错时只记录日志。
 * 参数标为可空，子类覆写时写可空或非空类型都可以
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
    public void onNext(@Nullable T t) {
    }

    @Override
    public void onError(@Nullable Throwable e) {
        // A null error logs a null message instead of throwing.
        LogUtils.error("BaseSubscriber", e == null ? null : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    // showError: 无上下文时只记录日志, 与默认构造相同
    public BaseSubscriber(boolean showError) {
        this((Context) null);
    }
}
