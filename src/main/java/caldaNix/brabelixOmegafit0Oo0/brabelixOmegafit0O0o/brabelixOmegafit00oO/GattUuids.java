/*
 * Holds GATT service and characteristic UUIDs as plain strings, each a 16-bit id set into the
 * Bluetooth base UUID, with characteristics listed under their service. Being strings, they must
 * go through UUID.fromString wherever a java.util.UUID is needed, unlike the UUID-typed fields of
 * ScaleConstants.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface GattUuids {

    String SERVICE_FFA0 = "0000ffa0-0000-1000-8000-00805f9b34fb";
    String CHAR_FFA1 = "0000ffa1-0000-1000-8000-00805f9b34fb";
    String CHAR_FFA2 = "0000ffa2-0000-1000-8000-00805f9b34fb";
    String CHAR_FFA3 = "0000ffa3-0000-1000-8000-00805f9b34fb";
    String CHAR_FFA4 = "0000ffa4-0000-1000-8000-00805f9b34fb";

    String SERVICE_FFE0 = "0000ffe0-0000-1000-8000-00805f9b34fb";
    String CHAR_FFE1 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    String CHAR_FFE2 = "0000ffe2-0000-1000-8000-00805f9b34fb";

    /**
     * These two follow the FFE0 group and have no service constant of their own in this interface.
     */
    String CHAR_FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    String CHAR_FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";

    /**
     * 180A, 1805, 181B, 181C and 181D are standard assigned numbers: Device Information, Current
     * Time, Body Composition, User Data and Weight Scale.
     */
    String SERVICE_180A = "0000180a-0000-1000-8000-00805f9b34fb";
    String CHAR_2A25 = "00002a25-0000-1000-8000-00805f9b34fb";

    String SERVICE_1805 = "00001805-0000-1000-8000-00805f9b34fb";
    String CHAR_2A2B = "00002a2b-0000-1000-8000-00805f9b34fb";

    String SERVICE_181B = "0000181b-0000-1000-8000-00805f9b34fb";
    String CHAR_2A9C = "00002a9c-0000-1000-8000-00805f9b34fb";
    String CHAR_2A8E = "00002a8e-0000-1000-8000-00805f9b34fb";
    String CHAR_2A9B = "00002a9b-0000-1000-8000-00805f9b34fb";

    String SERVICE_181C = "0000181c-0000-1000-8000-00805f9b34fb";
    String CHAR_2AFF = "00002aff-0000-1000-8000-00805f9b34fb";
    String CHAR_2A80 = "00002a80-0000-1000-8000-00805f9b34fb";
    String CHAR_2A85 = "00002a85-0000-1000-8000-00805f9b34fb";
    String CHAR_2A8C = "00002a8c-0000-1000-8000-00805f9b34fb";
    String CHAR_2A9F = "00002a9f-0000-1000-8000-00805f9b34fb";

    String SERVICE_181D = "0000181d-0000-1000-8000-00805f9b34fb";
    String CHAR_2A9E = "00002a9e-0000-1000-8000-00805f9b34fb";
    String CHAR_2A9D = "00002a9d-0000-1000-8000-00805f9b34fb";
}
