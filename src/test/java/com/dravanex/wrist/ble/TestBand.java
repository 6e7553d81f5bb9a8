package com.dravanex.wrist.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/** A Robolectric GATT band, for the tests of the band service and its replies. */
public final class TestBand {

    private TestBand() {
    }

    /** The band at mac answers the service's latest connection with its 0AF0 and FF00 services; the caller lets time pass. */
    public static BluetoothGatt connect(String mac) {
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(uuid("0af0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : new String[]{"0af6", "0af1", "0af7", "0af2"}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid(c),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadowOf(gatt).addDiscoverableService(service);
        // data sync goes over the extra channel FF01, written without response
        BluetoothGattService extra = new BluetoothGattService(uuid("ff00"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        extra.addCharacteristic(new BluetoothGattCharacteristic(uuid("ff01"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(extra);
        shadowOf(gatt).notifyConnection(mac);
        return gatt;
    }

    public static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
