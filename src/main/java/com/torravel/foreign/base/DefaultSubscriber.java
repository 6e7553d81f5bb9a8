/*
 * onError passes the error to DefaultErrorAction with true only when a non-null context was given,
 * and with false for the no-argument constructor.
 */
package com.torravel.foreign.base;

import android.content.Context;

/**
 * 默认订阅者：带界面的订阅出错时按错误类型提示用户，否则只记录日志
 */
public class DefaultSubscriber<T> extends BaseSubscriber<T> {

    public DefaultSubscriber() {
        super();
    }

    public DefaultSubscriber(Context context) {
        super(context);
    }

    @Override
    public void onError(Throwable e) {
        new DefaultErrorAction<Throwable>(activity != null).accept(e);
    }
}
