/*
 * Opens the location access explanation screen as a signed-in user. It checks that the description
 * ends with a fixed reference link, and that agreeing opens the system location settings and
 * finishes the screen.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.TextView;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessLocationDescActivityTest {

    @Test
    public void agreeOpensLocationSettingsAndCloses() {
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        AccessLocationDescActivity activity = Robolectric.buildActivity(AccessLocationDescActivity.class).setup().get();
        String desc = ((TextView) activity.findViewById(R.id.location_desc_tv)).getText().toString();
        // endsWith lets the text before the link change, as long as the link stays last.
        assertTrue(desc.endsWith("https://source.android.com/devices/bluetooth/ble"));
        activity.findViewById(R.id.agreeBtn).performClick();

        // Only the intent action is compared, so the target is whatever settings screen handles
        // that action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
