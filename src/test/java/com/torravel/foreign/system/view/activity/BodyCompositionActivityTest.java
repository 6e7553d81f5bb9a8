/*
 * Opens the body composition settings for a user whose index extension is -1. It checks that both
 * switches start on, and that turning age off stores exactly 0x400 in both the preferences and the
 * saved user.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyCompositionActivityTest {

    @Test
    public void switchingAgeOffKeepsBodyTypeBitOnly() {
        UserModel user = new UserModel();
        user.userId = 8L;
        // -1 has every bit set, so each switch read from this field starts checked.
        user.indexExtension = -1;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        BodyCompositionActivity activity = Robolectric.buildActivity(BodyCompositionActivity.class).setup().get();
        SwitchButton bodyType = activity.findViewById(R.id.bodyTypeSwitchButton);
        SwitchButton age = activity.findViewById(R.id.ageSwitchButton);
        assertTrue(bodyType.isChecked());
        assertTrue(age.isChecked());

        // A click toggles the age switch, and the activity must then write the new value to both
        // stores.
        age.performClick();

        assertFalse(age.isChecked());
        // The value is compared exactly, so every bit of the starting -1 other than 0x400 must
        // have been cleared.
        assertEquals(0x400, SpHelper.INSTANCE.getInt("index_extension", 0, 0L));
        // Reading the user back by id 8 checks the stored copy, not only the in-memory current
        // user.
        assertEquals(0x400, UserStore.findUser(8L).indexExtension);
    }
}
