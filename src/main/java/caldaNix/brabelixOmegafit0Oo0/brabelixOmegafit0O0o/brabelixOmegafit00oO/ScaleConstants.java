/*
 * Gathers scale constants: byte bit masks, device name strings, int type codes, Bluetooth UUID
 * objects, model code strings and a retry limit. The UUID fields and the array are built when the
 * interface is first initialized, not copied into callers.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

import java.util.UUID;

public interface ScaleConstants {

    /**
     * flag
     */
    byte FLAG_BIT_1 = 0b00000001;//bit1
    /**
     * These have the same mask values as MeasureFlags but are typed byte; combining two with |
     * gives an int, which needs a cast back to byte.
     */
    byte FLAG_BIT_2 = 0b00000010;//bit2
    byte FLAG_BIT_8 = 0b00001000;
    byte FLAG_BIT_4 = 0b00000100;
    byte FLAG_BIT_16 = 0b00010000;

    String KS_SCALE_NAME = "QN-KS";
    String BAND_NAME = "QN-Band";
    String QS1_NAME = "QS1";
    String SCALE_NAME_1 = "QN-Scale1";
    String S3_NAME = "QN-S3";
    /**
     * QN-Scale is a prefix of QN-Scale1, so a startsWith check against SCALE_NAME also accepts
     * SCALE_NAME_1; test the longer name first where the two must be told apart.
     */
    String SCALE_NAME = "QN-Scale";


    int TYPE_TWO = 2;

    int TYPE_ONE = 1;

    int TYPE_FOUR = 4;
    int TYPE_THREE = 3;
    int TYPE_FIVE = 5;
    int TYPE_SIX = 6;
    int SCALE_TYPE_CODE = 7;

    /**
     * service and characteristic
     */
    UUID SERVICE_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");


    UUID SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID CHAR_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    //device name
    UUID SERVICE_GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    UUID CHAR_DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_FEB3 = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");

    /**
     * Full 128-bit UUIDs outside the Bluetooth base form, differing only in their last two bytes.
     */
    UUID SERVICE_CUSTOM_1912 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    UUID SERVICE_CUSTOM_2B12 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    UUID CHAR_FFE4 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFE5 = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    UUID CHAR_FFE2 = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    /**
     * The array reference is final but its elements are not, so writing to MODEL_CODES[i] anywhere
     * changes what every user sees.
     */
    String[] MODEL_CODES = {"03CC", "03CD", "03D0", "0400", "0407"};

    int MAX_RETRY_COUNT = 10;
}
