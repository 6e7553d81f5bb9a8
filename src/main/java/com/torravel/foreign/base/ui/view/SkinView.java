/*
 * Contract for skinnable screens: navigation, finishing, context access and the current skin id.
 */
package com.torravel.foreign.base.ui.view;

import android.content.Context;
import android.content.Intent;

/**
 * @描述: 更换皮肤接口
 */

public interface SkinView {

    void startActivityAndFinish(Intent intent);
    void finish();
    Context getContext();
    void launchActivity(Intent intent);
    int getSkin();

}
