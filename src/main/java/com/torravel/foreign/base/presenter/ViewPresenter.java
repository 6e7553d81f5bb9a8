/*
 * Contract for a presenter that is handed its view through setView.
 */
package com.torravel.foreign.base.presenter;

/**
 * 持有界面的presenter
 */
public interface ViewPresenter<V> {

    void setView(V view);
}
