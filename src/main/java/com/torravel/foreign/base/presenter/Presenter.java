/*
 * Presenter contract whose attachView and start both default to doing nothing.
 */
package com.torravel.foreign.base.presenter;

/**
 * 普通presenter：绑定界面后由界面调用start
 */
public interface Presenter<V> {

    default void attachView(V view) {
    }

    default void start() {
    }
}
