/*
 * Contract for screens with loading, content, error and message states. Its default methods start
 * activities and read the theme colour through getContext.
 */
package com.torravel.foreign.base.ui.view;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.base.BaseApplication;

public interface BaseView {

    Context getContext();

    void showLoading();
    void hideLoading();
    void showContent();
    void showError();


    void showMessage(String msg);

    default void navigate(Intent intent) {
        getContext().startActivity(intent);
    }

    default void navigateAndFinish(Intent intent) {
        navigate(intent);
    }

    default int getThemeColor() {
        // Requires the application context to be a BaseApplication.
        return ((BaseApplication) getContext().getApplicationContext()).getThemeColor();
    }

}
