/*
 * Joins the view-binding presenter contract with lifecycle callbacks and makes resume, pause and
 * destroy empty, so implementers override only what they need.
 */
package com.torravel.foreign.base.presenter;

import com.torravel.foreign.base.callback.Lifecycle;

/**
 * 跟随界面生命周期的presenter
 */
public interface BasePresenter<V> extends Presenter<V>, Lifecycle {

    @Override
    default void resume() {
    }

    @Override
    default void pause() {
    }

    @Override
    default void destroy() {
    }
}
