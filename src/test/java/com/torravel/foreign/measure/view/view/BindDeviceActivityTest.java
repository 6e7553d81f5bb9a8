/*
 * Robolectric test of BindDeviceActivity with a signed-in user and the Bluetooth adapter off.
 * Set-up must start PairExceptionActivity, and a later pause and resume must start nothing more.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.dravanex.qnble.scanner.ScanManagerReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {

    // the code makes the process-wide scan manager with this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        ScanManagerReset.drop();
    }

    /** Bluetooth off: binding opens the pairing screen that waits for Bluetooth, once. */
    @Test
    public void bluetoothOffOpensThePairingScreenOnce() {
        UserModel user = new UserModel();
        user.userId = 91L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // The adapter is switched off before the activity is built, so the first resume already
        // sees Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        ActivityController<BindDeviceActivity> controller = Robolectric.buildActivity(BindDeviceActivity.class).setup();
        assertEquals(PairExceptionActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the intent it returns, so a null afterwards means this
        // resume started no further screen.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
