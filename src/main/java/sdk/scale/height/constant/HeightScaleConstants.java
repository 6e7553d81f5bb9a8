/*
 * Shared keys and identifiers for height scales: intent action and extra names for the final
 * height result, real-time height and measurement failure. It also holds the GATT UUIDs used with
 * these devices and their advertised names.
 */
package sdk.scale.height.constant;

import java.util.UUID;

public interface HeightScaleConstants {

    String ACTION_HEIGHT_RESULT = "com.dravanex.heightscale.ACTION_HEIGHT_RESULT";
    String EXTRA_HEIGHT_RESULT = "com.dravanex.heightscale.EXTRA_HEIGHT_RESULT";
    String ACTION_REAL_TIME_HEIGHT = "com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT";
    String EXTRA_REAL_TIME_HEIGHT = "com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT";
    String ACTION_MEASURE_HEIGHT_FAIL = "com.dravanex.heightscale.ACTION_MEASURE_HEIGHT_FAIL";
    String EXTRA_HEIGHT = "com.dravanex.heightscale.EXTRA_HEIGHT";
    String EXTRA_HEIGHT_MODE = "com.dravanex.heightscale.EXTRA_HEIGHT_MODE";

    /**
     * One service and two characteristics, each expanded onto the Bluetooth base UUID.
     */
    UUID SERVICE_UUID_ABF0 = UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_UUID_ABF1 = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_UUID_ABF2 = UUID.fromString("0000abf2-0000-1000-8000-00805f9b34fb");

    /**
     * A second set of three UUIDs on the same base; the field names do not say which is a service
     * and which a characteristic.
     */
    UUID UUID_78B2 = UUID.fromString("000078B2-0000-1000-8000-00805f9b34fb");
    UUID UUID_8A82 = UUID.fromString("00008A82-0000-1000-8000-00805f9b34fb");
    UUID UUID_8A83 = UUID.fromString("00008A83-0000-1000-8000-00805f9b34fb");

    String DEVICE_NAME_QN_HS = "QN-HS";
    String DEVICE_NAME_QN_HS2 = "QN-HS2";
}
