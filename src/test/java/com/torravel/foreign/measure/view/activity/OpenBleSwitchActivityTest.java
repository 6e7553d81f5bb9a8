/*
 * Makes user 8 current, then opens the Bluetooth prompt screen with the adapter switched off.
 * Pressing the open button must enable the adapter but keep the screen open. The screen must only
 * close once a state-changed broadcast reporting STATE_ON has been delivered.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OpenBleSwitchActivityTest {

    @Test
    public void openButtonEnablesBluetoothAndScreenClosesWhenItIsOn() {
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        OpenBleSwitchActivity activity = Robolectric.buildActivity(OpenBleSwitchActivity.class).setup().get();
        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is disabled first so that the button press has something to switch on.
        adapter.disable();

        activity.findViewById(R.id.openBleBtn).performClick();
        assertTrue(adapter.isEnabled());
        assertFalse(activity.isFinishing());

        // Closing depends on this STATE_ON broadcast, not on the enable call. Idling the main
        // looper delivers it to the activity's receiver.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
