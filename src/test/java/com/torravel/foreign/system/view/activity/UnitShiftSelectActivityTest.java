/*
 * Checks, under Robolectric, that both unit rows on the unit-shift select screen start
 * UnitShiftActivity once a user with id 8 is saved and made current.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
public class UnitShiftSelectActivityTest {

    /**
     * Runs before each test so the screen finds a stored, current user; only the id is set, and
     * every other field keeps its default.
     */
    @Before
    public void login() {
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void rowsOpenTheUnitScreen() {
        UnitShiftSelectActivity select = Robolectric.buildActivity(UnitShiftSelectActivity.class).setup().get();
        select.findViewById(R.id.rl_height_unit_shift).performClick();
        // getNextStartedActivity consumes the recorded intent, so the weight click below is
        // checked against its own intent and not the height one.
        Intent height = shadowOf(select).getNextStartedActivity();
        assertEquals(UnitShiftActivity.class.getName(), height.getComponent().getClassName());

        select.findViewById(R.id.rl_weight_unit_shift).performClick();
        Intent weight = shadowOf(select).getNextStartedActivity();
        assertEquals(UnitShiftActivity.class.getName(), weight.getComponent().getClassName());
        // picking and saving a unit: UnitShiftActivityTest
    }
}
