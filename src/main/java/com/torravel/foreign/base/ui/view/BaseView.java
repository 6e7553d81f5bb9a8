package com.torravel.foreign.base.ui.view;

import android.content.Context;

/**
 * Callbacks for switching a screen between loading, content and error states.
 */
public interface BaseView {

    Context getContext();

    void showLoading();
    void hideLoading();
    void showContent();
    void showError();


    void showMessage(String msg);


}
