/*
 * Decoder side of an OTA upload, which takes MTU changes and write completions as input and starts
 * the upload through postCommandStart.
 */
package sdk.ble.scale.decoder.wsp.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import sdk.ble.scale.decoder.wsp.WspDecoder;

public interface OtaDecoder extends WspDecoder {
    void onMtuChanged(int mtu);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void postCommandStart();
}
