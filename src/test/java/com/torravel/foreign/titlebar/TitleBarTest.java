/*
 * Checks two title bars under Robolectric: the goal screen's bar has a theme-coloured background
 * with a white title, and the share screen, opened for user 14, is titled "Share".
 */
package com.torravel.foreign.titlebar;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.core.common.util.UIUtils;
import com.torravel.foreign.measure.view.activity.ShareDataActivity;
import com.torravel.foreign.system.view.activity.SetGoalActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void aScreensWhiteTitleSitsOnTheThemeColourAndTheShareCardIsTitled() {
        UserModel user = new UserModel();
        user.userId = 14L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        // the goal screen never colours its title bar itself
        TitleBar bar = Robolectric.buildActivity(SetGoalActivity.class).setup().get().getTitleBar();
        // The background must be a ColorDrawable for this cast to work; its colour is compared
        // with the theme colour read from the application.
        assertEquals(UIUtils.getThemeColor(RuntimeEnvironment.getApplication()), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(Color.WHITE, bar.getTitleTv().getCurrentTextColor());

        // The intent comes from the screen's own newIntent factory for user 14, the id saved and
        // made current at the start of the test.
        ShareDataActivity share = Robolectric.buildActivity(ShareDataActivity.class,
                ShareDataActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 14L, 0L)).setup().get();
        assertEquals("Share", share.getTitleBar().getTitleTv().getText().toString());
    }
}
