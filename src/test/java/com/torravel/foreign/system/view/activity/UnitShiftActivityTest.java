package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitShiftActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static RadioGroup open(int type) {
        Intent intent = UnitShiftActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(UnitShiftActivity.class, intent).setup().get().findViewById(R.id.unitGroup);
    }

    private static JsonObject serverUser() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ApiClient.getInstance().post(ApiConfig.INSTANCE.getUserUrl() + "users/session_sign_in.json", new RequestParams())
                .getAsJsonObject("data").getAsJsonObject("user");
    }

    @Test
    public void pickedUnitsAreStoredAndSentToTheServer() throws Exception {
        UserModel user = new UserModel();
        user.account = "hal@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        SpHelper.INSTANCE.put("unit_weight", 1, 0L, 1);

        RadioGroup weight = open(UnitShiftActivity.TYPE_WEIGHT);
        // kg, lb, st, st + lb: the stored kg is the checked one
        assertEquals(4, weight.getChildCount());
        assertTrue(((RadioButton) weight.getChildAt(0)).isChecked());
        weight.check(3);
        assertEquals(4, SpHelper.INSTANCE.getInt("unit_weight", 1, 0L));
        assertEquals("4", serverUser().get("weight_unit").getAsString());

        RadioGroup height = open(UnitShiftActivity.TYPE_HEIGHT);
        // nothing stored yet: inch is shown as chosen; picking cm stores its name and sends 0
        assertTrue(((RadioButton) height.getChildAt(0)).isChecked());
        height.check(2);
        assertEquals("cm", SpHelper.INSTANCE.getString("unit_height", "", 0L));
        assertEquals("0", serverUser().get("height_unit").getAsString());
    }
}
