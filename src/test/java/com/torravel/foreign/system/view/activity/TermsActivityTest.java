/*
 * Checks the terms screen's right title-bar action, whose label and effect depend on the user's
 * state. A local broadcast receiver registered before each test records the logout-related actions
 * sent, so each test can assert exactly which one was broadcast. Agreeing as a tourist clears the
 * tourist flag and sends the user logout action. Withdrawing an accepted policy clears acceptance
 * and the session key and sends the no-tourist logout action.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.module.feature.common.util.storage.SpHelper;
import app.shared.core.base.user.manager.PolicyManager;
import com.dravanex.brabelix.R;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    /**
     * Actions the receiver got, in order. JUnit makes a new instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.userId = 95L;
        user.account = "gail@example.org";
        UserManager.login(user, "gail-session");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { sent.add(intent.getAction()); }
        };
        // The filter covers all three logout actions, so the assertions can tell which one was
        // sent and that no other was.
        IntentFilter filter = new IntentFilter("kit_new_action_user_logout");
        filter.addAction("action_logout_type_has_tourist");
        filter.addAction("action_logout_type_no_tourist");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
    }

    /**
     * Taps the right title action, then the second button of the confirm dialog it shows. It then
     * idles the main looper so the confirmed work and its local broadcast are delivered.
     */
    private static void confirm(TermsActivity activity) {
        activity.getTitleBar().getRightTv().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.button_layout)).getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Agreeing ends the tourist entry and logs out, so the user signs in again; the rows open the web pages. */
    @Test
    public void agreeingLogsOutToSignInAgain() {
        // Marks a tourist entry so the screen offers the agreement action.
        SpHelper.INSTANCE.put("key_is_tourist_enter", true, 0L, 1);
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.agreement), activity.getTitleBar().getRightTv().getText().toString());

        confirm(activity);
        // The default of true means this passes only if false was written.
        assertFalse(SpHelper.INSTANCE.getBoolean("key_is_tourist_enter", true, 0L));
        assertEquals(List.of("kit_new_action_user_logout"), sent);

        activity.findViewById(R.id.privacy_policy).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_url").endsWith("code=privacy_policy"));
    }

    /** Withdrawing takes the agreement back and ends the session; a signed-in account is no tourist. */
    @Test
    public void withdrawingEndsTheSession() {
        // Accepting the policy for this user beforehand makes the screen offer withdrawal instead.
        PolicyManager.INSTANCE.setAccepted(95L, true, 0);
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.disagree), activity.getTitleBar().getRightTv().getText().toString());

        confirm(activity);
        assertFalse(PolicyManager.INSTANCE.isAccepted());
        // An empty session key shows the session was ended locally, not just the policy flag.
        assertEquals("", UserManager.getSessionKey());
        assertEquals(List.of("action_logout_type_no_tourist"), sent);
    }
}
