/*
 * Defines a single callback that gets a GATT characteristic together with an int value.
 */
package talnevex.core.measure.wsp.handler;

import android.bluetooth.BluetoothGattCharacteristic;

public interface GattCharacteristicHandler {
    void handleCharacteristic(BluetoothGattCharacteristic characteristic, int value);
}
