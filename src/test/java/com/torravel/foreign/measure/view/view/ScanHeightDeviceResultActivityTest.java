/*
 * Drives the scan result screen under Robolectric with a signed-in user and checks where its
 * single confirm button leads for each outcome. A failed scan relabels the button and hands back a
 * cancelled result that asks for a rescan. A success starts the main screen with clear-top set.
 * Both tests build their intent through the activity's companion factory, so both depend on that
 * factory handling the two result constants.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanHeightDeviceResultActivityTest {

    /**
     * Application context from Robolectric, used both to build the intents and to resolve the
     * expected string resource.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Runs before each test, saving a user with id 8 and making it current, so each activity
        // is created with a current user in place.
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void failedResultAsksCallerToScanAgain() {
        Intent intent = ScanHeightDeviceResultActivity.Companion.getCallIntent(ctx, ScanHeightDeviceResultActivity.scanResultFailed);
        ScanHeightDeviceResultActivity activity = Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, intent).setup().get();
        // The failed case is first recognised from the button text, which must equal the re_search
        // string before any click.
        assertEquals(ctx.getString(R.string.re_search), ((TextView) activity.findViewById(R.id.btn_sure)).getText().toString());
        activity.findViewById(R.id.btn_sure).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The result code is cancelled, yet a result intent is still set, and its result extra
        // must be the literal RE_SCAN.
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("RE_SCAN", shadow.getResultIntent().getStringExtra("result"));
    }

    @Test
    public void successGoesBackToMain() {
        Intent intent = ScanHeightDeviceResultActivity.Companion.getCallIntent(ctx, ScanHeightDeviceResultActivity.scanResultSuccess);
        ScanHeightDeviceResultActivity activity = Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_sure).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the clear-top flag checks only that bit, so other flags on the intent may
        // also be set without failing the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
