/*
 * Checks BaseActivity's creation sequence through two subclasses that record each hook into a
 * shared list. OpenScreen needs no login and LoginScreen does. The first test checks the hook
 * order, and the second checks that with no logged-in user only a logout broadcast goes out.
 */
package com.torravel.foreign.base.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Static and shared across tests, so each test clears it before building an activity.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Public and static so Robolectric can instantiate it as an activity.
     */
    public static class OpenScreen extends BaseActivity {
        @Override
        public boolean getNeedLogin() {
            return false;
        }

        @Override
        public void onIntentReceived(Intent intent) {
            calls.add("intent:" + intent.getStringExtra("k"));
        }

        @Override
        protected void initViews() {
            calls.add("views");
        }

        @Override
        protected void initThemeColor() {
            calls.add("theme");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }
    }

    public static class LoginScreen extends OpenScreen {
        @Override
        public boolean getNeedLogin() {
            return true;
        }
    }

    @Test
    public void runsTheSubclassHooksInOrder() {
        calls.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenScreen.class).putExtra("k", "v");
        Robolectric.buildActivity(OpenScreen.class, intent).create();

        // The theme hook runs last, after initData.
        assertEquals(List.of("intent:v", "views", "data", "theme"), calls);
    }

    @Test
    public void withoutALoggedInUserSendsLogoutAndSetsNothingUp() {
        calls.clear();
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                received.add(i.getAction());
            }
        }, new IntentFilter("kit_new_action_user_logout"));

        Robolectric.buildActivity(LoginScreen.class).create();
        // The local broadcast reaches the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("kit_new_action_user_logout"), received);
        // With no logged-in user, none of the four hooks ran.
        assertTrue(calls.isEmpty());
    }
}
