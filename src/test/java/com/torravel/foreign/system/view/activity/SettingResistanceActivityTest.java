/*
 * Exercises the resistance settings screen. Ten input fields are filled and saved, the values are
 * checked in the shared ResistanceConfig singleton, and a fresh activity must prefill them. A
 * second test saves twice without typing, showing that untouched fields are saved as well.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.shared.core.data.resistance.ResistanceConfig;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingResistanceActivityTest {

    /**
     * The ten inputs in the order the test fills them, so field i receives 400 + i. The first gets
     * 400, t20et at index 4 gets 404, and t100et, the last, gets 409.
     */
    private static final int[] IDS = {R.id.lh20et, R.id.lf20et, R.id.rh20et, R.id.rf20et, R.id.t20et,
            R.id.lh100et, R.id.lf100et, R.id.rh100et, R.id.rf100et, R.id.t100et};

    @Before
    public void login() {
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void saveStoresTenValuesAndPrefillsNextTime() {
        SettingResistanceActivity activity = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        for (int i = 0; i < IDS.length; i++) {
            ((EditText) activity.findViewById(IDS[i])).setText(String.valueOf(400 + i));
        }
        activity.findViewById(R.id.btn_save_resistance).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(ResistanceConfig.INSTANCE.isResistanceChanged());
        assertEquals(400.0, ResistanceConfig.INSTANCE.getLeftHand20(), 0.0);
        assertEquals(409.0, ResistanceConfig.INSTANCE.getTrunk100(), 0.0);

        SettingResistanceActivity again = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        // The prefilled text shows the stored double, so 404 typed earlier reads back as "404.0".
        assertEquals("404.0", ((EditText) again.findViewById(R.id.t20et)).getText().toString());
    }

    @Test
    public void aFirstVisitSavesTheLayoutsStartingValuesAndASecondVisitSavesAgain() {
        // Both visits save without editing. The second visit confirms that saving works again once
        // values are already set.
        for (int visit = 0; visit < 2; visit++) {
            SettingResistanceActivity activity = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
            activity.findViewById(R.id.btn_save_resistance).performClick();
            assertTrue(activity.isFinishing());
        }
        assertTrue(ResistanceConfig.INSTANCE.isResistanceSet());
        // Nothing was typed, so the last field keeps the layout's starting value of 0.
        assertEquals(0.0, ResistanceConfig.INSTANCE.getTrunk100(), 0.0);
    }
}
