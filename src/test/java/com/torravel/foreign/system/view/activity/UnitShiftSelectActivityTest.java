package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import app.module.feature.common.util.storage.SpHelper;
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

    @Before
    public void login() {
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void rowsOpenUnitScreenAndPickIsSaved() {
        UnitShiftSelectActivity select = Robolectric.buildActivity(UnitShiftSelectActivity.class).setup().get();
        select.findViewById(R.id.rl_height_unit_shift).performClick();
        Intent height = shadowOf(select).getNextStartedActivity();
        assertEquals(UnitShiftActivity.class.getName(), height.getComponent().getClassName());

        select.findViewById(R.id.rl_weight_unit_shift).performClick();
        Intent weight = shadowOf(select).getNextStartedActivity();
        UnitShiftActivity unit = Robolectric.buildActivity(UnitShiftActivity.class, weight).setup().get();
        ((RadioGroup) unit.findViewById(R.id.unitGroup)).check(3);
        assertEquals(4, SpHelper.INSTANCE.getInt("unit_weight", 1, 0L));

        UnitShiftActivity heightUnit = Robolectric.buildActivity(UnitShiftActivity.class, height).setup().get();
        ((RadioGroup) heightUnit.findViewById(R.id.unitGroup)).check(2);
        assertEquals("cm", SpHelper.INSTANCE.getString("unit_height", "", 0L));
    }
}
