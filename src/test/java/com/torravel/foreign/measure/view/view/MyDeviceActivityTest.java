package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.scale.client.core.measure.repository.DeviceRepository;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {

    private static TorraVelDeviceModel device(String mac, long userId) {
        TorraVelDeviceModel d = new TorraVelDeviceModel();
        d.setMac(mac);
        d.setUseId(userId);
        d.setScaleName("Scale");
        return d;
    }

    @Test
    public void listsOnlyTheCurrentUsersDevices() {
        UserModel user = new UserModel();
        user.userId = 41L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:01", 41L), 41L);
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:02", 42L), 42L);

        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.menuFormContent);
        assertEquals(1, list.getChildCount());
        assertEquals("Scale  AA:BB:CC:DD:EE:01", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
