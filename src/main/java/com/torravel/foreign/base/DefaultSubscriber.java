package com.torravel.foreign.base;

import android.content.Context;

/**
 * 默认订阅者: 出错时交给 DefaultErrorAction, 带界面时向用户显示错误, 否则只记录日志
 */
public class DefaultSubscriber<T> extends BaseSubscriber<T> {

    public DefaultSubscriber() {
        super();
    }

    public DefaultSubscriber(Context activity) {
        super(activity);
    }

    @Override
    public void onError(Throwable e) {
        new DefaultErrorAction<Throwable>(activity != null).accept(e);
    }
}
