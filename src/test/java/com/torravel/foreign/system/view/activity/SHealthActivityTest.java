/*
 * Toggles the health-platform switch on and then off under Robolectric with a saved, current user.
 * After each click it checks both the switch's checked state and the boolean stored under the
 * switch key.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import app.module.feature.common.util.storage.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SHealthActivityTest {

    @Test
    public void theSwitchStaysOnOnceSamsungHealthAllowsItAndGoesOff() {
        UserModel user = new UserModel();
        user.userId = 32L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        SHealthActivity activity = Robolectric.buildActivity(SHealthActivity.class).setup().get();
        activity.getSwitchBtn().performClick();
        // Idling the main looper lets any work the click posted finish before the state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSwitchBtn().isChecked());
        // The default here is false and the one below is true, so each check passes only if the
        // expected value was really written.
        assertTrue(SpHelper.getBoolean("sHealth_switch", false));

        activity.getSwitchBtn().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSwitchBtn().isChecked());
        assertFalse(SpHelper.getBoolean("sHealth_switch", true));
    }
}
