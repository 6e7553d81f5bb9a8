package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.scale.client.core.measure.repository.DeviceRepository;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Before;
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

    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.userId = 41L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void listsOnlyTheCurrentUsersDevices() {
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:01", 41L), 41L);
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:02", 42L), 42L);

        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.myDeviceRv);
        assertEquals(1, list.getChildCount());
        assertEquals("Scale  AA:BB:CC:DD:EE:01", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.myDeviceEmptyTv).getVisibility());
    }

    /** With one device kind the add icon goes straight to the scan-and-bind screen. */
    @Test
    public void addIconOpensBindScreen() {
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myDeviceEmptyTv).getVisibility());
        activity.getTitleBar().getRightIv().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(BindDeviceActivity.EXTRA_FROM_MAIN, false));
    }

    /** The wristband list passes its type on to the bind screen. */
    @Test
    public void wristListBindsAWrist() {
        Intent start = MyDeviceActivity.Companion.newIntent(org.robolectric.RuntimeEnvironment.getApplication())
                .putExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, TorraVelDeviceModel.TYPE_WRIST);
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class, start).setup().get();
        activity.getTitleBar().getRightIv().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TorraVelDeviceModel.TYPE_WRIST, next.getIntExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, -1));
    }
}
