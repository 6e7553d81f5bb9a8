/*
 * Drives the switch screen through a failed sign-in under Robolectric. A saved, current user is
 * put in place, and the switch click starts a sign-in activity for result. That activity's
 * cancellation is then fed back. The test checks that the switch, the stored flag, the progress
 * dialog and the toast all reflect the failure.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import app.module.feature.common.util.storage.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    @Test
    public void switchOnEndsOffWhenSignInFails() {
        // Saving the user and making it current both happen before the activity is built, so the
        // screen starts with a signed-in user.
        UserModel user = new UserModel();
        user.userId = 31L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        GoogleFitActivity activity = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        activity.getSwitchButton().performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with an empty intent is handed back as a failed sign-in. Idling the main
        // looper then runs whatever the activity posted in reply.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();

        assertFalse(activity.getSwitchButton().isChecked());
        // The default of true makes this check pass only if false was actually written under the
        // key.
        assertFalse(SpHelper.getBoolean("google_fit_switch", true));
        assertFalse(activity.getProgressDialog().isShowing());
        assertEquals(activity.getString(R.string.googlefit_connect_fail), ShadowToast.getTextOfLatestToast());
    }
}
