/*
 * Checks that connection states, check errors and tape results are published as intents on the
 * app-local broadcast bus. One receiver records every intent in arrival order. Each test registers
 * it for the actions it expects, and tear-down unregisters it. Local broadcasts are dispatched
 * from the main looper, so each test idles the looper before it reads the list.
 */
package sdk.ble.core.connection.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import sdk.core.base.ble.manager.BaseBleCallbacks;
import sdk.core.base.ble.manager.BaseBleManager;

@RunWith(RobolectricTestRunner.class)
public class BaseBleConnectionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Intents in arrival order; the tests read them by index.
     */
    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            received.add(intent);
        }
    };

    /**
     * Unregisters after every test, so the registration ends with the test that made it.
     */
    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Puts every given action in one filter, so all matching intents land in the same list.
     */
    private void listen(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Test
    public void connectionStatesAreBroadcastWithTheAddress() {
        listen("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        // Builds a connection with a minimal manager: an empty init queue, every service reported
        // as supported and nothing done on disconnect. This lets connect and the state callbacks
        // run without a device.
        BaseBleConnection connection = new BaseBleConnection(context) {
            @Override
            protected BaseBleManager createBleManager() {
                return new BaseBleManager<BaseBleCallbacks>(context) {
                    @Override
                    protected GattCallback getGattCallback() {
                        return new GattCallback() {
                            @Override
                            protected Queue<Request> initGatt(BluetoothGatt gatt) {
                                return new LinkedList<>();
                            }

                            @Override
                            protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
                                return true;
                            }

                            @Override
                            protected void onDeviceDisconnected() {
                            }
                        };
                    }
                };
            }
        };
        connection.connect("AA:BB:CC:DD:EE:FF");
        // The connected and disconnected callbacks are called by hand, right after connect.
        connection.onConnected();
        connection.onDisconnected();
        // Until the main looper is idled, none of the posted broadcasts are delivered.
        shadowOf(Looper.getMainLooper()).idle();

        // 2 start, 3 connecting, 1 connected, 0 disconnected
        assertEquals(4, received.size());
        int[] states = {2, 3, 1, 0};
        for (int i = 0; i < states.length; i++) {
            // The default of -9 makes a missing extra fail the check instead of passing as some
            // state.
            assertEquals(states[i], received.get(i).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
        }
        // Only the third broadcast, the connecting one, is checked for the address.
        assertEquals("AA:BB:CC:DD:EE:FF", received.get(2).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
    }

    @Test
    public void checkErrorsAndTapeResultsGoOutOnTheLocalBus() {
        listen(CheckException.ACTION_CHECK_EXCEPTION, "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA");
        // Raises check code 1212; the intent must carry that same number in its extra.
        CheckException.showCheckException(context, CheckException.CODE_1212);
        new sdk.device.tape.measure.TapeBroadcastSender("AA", context)
                .sendTapeMeasureResult(new com.dravanex.tape.model.TapeMeasureResult());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1212, received.get(0).getIntExtra(CheckException.EXTRA_CHECK_CODE, 0));
        // The tape result is sent after the check error, so it is the second intent received.
        assertEquals("com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA", received.get(1).getAction());
    }
}
