/*
 * Static helpers with no shared state. Length and temperature values convert to centimetres or
 * Celsius, rounded half-up through BigDecimal. Byte, hex and ASCII helpers, together with
 * splitBytes and buildCommand, cut or frame byte packets, and buildCommand closes each frame with
 * a one-byte additive checksum. Scan classification runs as a chain: decodeInternalModel calls
 * getDeviceType, which calls isHeightScale, which reads the company ID through decodeCompanyId and
 * then re-examines the same record.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit00oo.brabelixOmegafitOOo;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;

public class HeightUtils {
    private static final String TAG = "HeightUtils";
    /**
     * Centimetres per inch, applied through toCentimeters by all three length conversions.
     */
    private static final double INCH_TO_CM = 2.54;
    /**
     * getDeviceType returns this value for a match on the advertised local name.
     */
    public static final int DUAL_MODE_TYPE = 2;
    public static final int SINGLE_MODE_TYPE = 1;


    private static final String HEX_FFFF = "ffff";

    /**
     * When this UUID appears among the advertised service UUIDs, getDeviceType returns 0.
     */
    private static final String BLE_SERVICE_UUID = "00008ba0-0000-1000-8000-00805f9b34fb";

    /**
     * 默认是厘米，（1inch=2.54cm）
     * 需要传
     * 小数点后保留几位
     *
     * @param inch
     * @param mAccuracy
     * @return
     */
    public static double inchToCm(double inch, int mAccuracy) {
        // String.valueOf gives BigDecimal the shortest decimal form of the product, not its binary
        // expansion; inchToCm(10, 1) gives 25.4.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(toCentimeters(inch)));
        BigDecimal setScale = bigDecimal.setScale(mAccuracy, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }

    /**
     * 英尺换算成厘米
     * 需要传小数点后保留几位(四舍五入)
     *
     * @param feet
     * @param mAccuracy
     * @return
     */
    public static double feetToCm(double feet, int mAccuracy) {
        // feetToCm(6, 1) converts 72 inches × 2.54 = 182.88, which rounds half-up to 182.9.
        double v = feet * 12;
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(toCentimeters(v)));
        BigDecimal setScale = bigDecimal.setScale(mAccuracy, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }

    /**
     * 英尺英寸换算成厘米
     * 需要传小数点后保留几位(四舍五入)
     *
     * @param feet
     * @param inch
     * @param mAccuracy
     * @return
     */
    public static double feetInchToCm(int feet, double inch, int mAccuracy) {
        // feetInchToCm(5, 6, 0) computes (60 + 6) × 2.54 = 167.64, which rounds to 168.
        double v = (feet * 12);
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(toCentimeters(v + inch)));
        BigDecimal setScale = bigDecimal.setScale(mAccuracy, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }

    /**
     * 华氏度换算成摄氏度
     * 保留11位小数
     *
     * @param temperatrue
     * @return
     */
    public static double fahrenheitToCelsius(double temperatrue) {
        // 212 °F gives 180 / 1.8 = 100.0, kept to 11 decimals.
        double v = (temperatrue - 32) / 1.8;
        BigDecimal bigDecimal = new BigDecimal(v);
        bigDecimal = bigDecimal.setScale(11, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    private static double toCentimeters(double value) {
        return value * INCH_TO_CM;
    }


    public static String bytesToString(byte[] b) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < b.length; ++i) {
            // No charset is applied and the cast sign-extends, so 0x41 becomes 'A' but 0x80
            // becomes U+FF80.
            buffer.append((char) b[i]);
        }
        return buffer.toString();
    }

    /**
     * 将字符串数值四舍五入保留指定位数的小数
     *
     * @param value
     */
    public static double parseAndRound(String value, int mAccuracy) {
        // The text is parsed as an exact decimal, so ("2.675", 2) gives 2.68; non-numeric text
        // throws NumberFormatException.
        return new BigDecimal(value).setScale(mAccuracy, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundDouble(double temperatrue, int mAccuracy) {
        // Rounding starts from the exact binary value, so 2.675 to 2 places gives 2.67, because
        // the stored double lies just below 2.675.
        BigDecimal bigDecimal = new BigDecimal(temperatrue);
        bigDecimal = bigDecimal.setScale(mAccuracy, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 将byte数组逐位转成int数组（保留符号）
     *
     * @param data
     * @return
     */
    public static int[] toIntArray(byte[] data) {
        if (data == null) {
            return null;
        }

        int[] intData = new int[data.length];
        for (int i = 0; i < data.length; ++i) {
            // The sign is kept, so 0xFF becomes -1, not 255.
            intData[i] = data[i];
        }
        return intData;
    }

    /**
     * 将两个byte数据拼接起来，int类型
     *
     * @param b1
     * @param b2
     * @return
     */
    public static int combineBytes(byte b1, byte b2) {
        // The result is big-endian and unsigned, since masking stops sign extension: (0x01, 0xF4)
        // gives 256 + 244 = 500.
        return (0xFF & b1) << 8 | (0xFF & b2);
    }

    /**
     * 缺省数组长度的分割
     *
     * @param source
     * @param firstLen  第一包长度
     * @param oneMaxLen 后续数据的一包长度
     * @return
     */
    public static ArrayList<byte[]> splitBytes(byte[] source, int firstLen, int oneMaxLen) {
        // The count is one first packet plus the ceiling of the rest over oneMaxLen: length 50,
        // firstLen 20 and oneMaxLen 20 give 30 / 20 + 1 = 2, plus 1 for the remainder of 10, so 3
        // packets.
        int packetCount = 1;
        if (source.length > firstLen) {
            packetCount = (source.length - firstLen) / oneMaxLen + 1;
            if ((source.length - firstLen) % oneMaxLen != 0) {
                packetCount++;
            }
        }
        ArrayList<byte[]> subpackageInfos = new ArrayList<>(packetCount);
        if (packetCount == 1) {
            // A source no longer than firstLen is returned as the only element, and it is the same
            // array, not a copy.
            subpackageInfos.add(source);
            return subpackageInfos;
        }
        int curIndex = 0;
        for (int i = 0; i < packetCount; i++) {
            int size;
            if (i == 0) {
                size = firstLen;
            } else {
                if (i == packetCount - 1) {
                    // The last packet holds what remains after the first packet and i - 1 middle
                    // ones; in the example above that is 50 - 20 - 20 = 10.
                    size = source.length - firstLen - Math.abs(i - 1) * oneMaxLen;
                } else {
                    size = oneMaxLen;
                }
            }
            byte[] subpackage = new byte[size];
            LogUtils.i("ConvertUtils", "splitArray--size:" + size);
            System.arraycopy(source, curIndex, subpackage, 0, size);
            subpackageInfos.add(subpackage);
            curIndex += size;
        }
        return subpackageInfos;
    }

    /**
     * 计算广播中company Id 字段
     *
     * @param record
     * @return
     */
    private static int decodeCompanyId(ScanRecord record) {
        int companyID = 0;
        // Only the first key is read, which is the lowest company ID because SparseArray keys are
        // kept sorted; the result is 0 when there is no manufacturer data.
        SparseArray array = record.getManufacturerData();
        if (array != null && array.size() > 0) {
            companyID = array.keyAt(0);
        }
        LogUtils.d("HeightUtils", "decodeCompanyID:" + Integer.toHexString(companyID));
        return companyID;
    }


    /**
     * 判断是否为身高设备~
     *
     * @param scanResult
     * @return
     */
    public static boolean isHeightScale(ScanResult scanResult) {
        SparseArray array = scanResult.getScanRecord().getManufacturerData();
        if (array == null || array.size() <= 0) {
            return false;
        }
        // This check runs before the company ID is read, so a name match needs no other field.
        if ("QN-HT".equals(scanResult.getLocalName())) {
            LogUtils.d("HeightUtils", "双模身高测量仪");
            return true;
        }
        // The remaining checks apply only for company ID 65535: the raw record must match a fixed
        // prefix in bytes 0-4 and a marker in bytes 7-8, or else list BLE_SERVICE_UUID.
        if (decodeCompanyId(scanResult.getScanRecord()) == Integer.parseInt(HEX_FFFF, 16)) {
            byte[] bytes = scanResult.getScanRecord().getBytes();
            String value01 = String.format("%02X%02X%02X%02X%02X", bytes[0], bytes[1], bytes[2], bytes[3], bytes[4]);
            String value02 = String.format("%02X%02X", bytes[7], bytes[8]);
            if (value01.equals("0201061BFF") && (value02.equals("AA01"))) {
                LogUtils.d("HeightUtils", "广播身高测量仪");
                return true;
            }
            List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
            if (serviceUuids != null && serviceUuids.contains(new ParcelUuid(UUID.fromString(BLE_SERVICE_UUID)))) {
                LogUtils.d("HeightUtils", "蓝牙身高测量仪");
                return true;
            }

            LogUtils.d("HeightUtils", "设备非身高测量仪");
        }
        return false;
    }

    /**
     * 获取设备的类型~二代身高~双模~广播模式
     *
     * @param scanResult
     * @return -1：为非公司设备~0：蓝牙模式~ 1：广播~2：双模
     */
    public static int getDeviceType(ScanResult scanResult) {
        if (isHeightScale(scanResult)) {
            if ("QN-HT".equals(scanResult.getLocalName())) {
                LogUtils.d("HeightUtils", "双模身高测量仪");
                return DUAL_MODE_TYPE;
            }
            // Here the UUID is tested before falling back to 1, so a record that matches both the
            // byte pattern and the UUID is typed 0.
            List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
            if (serviceUuids != null && serviceUuids.contains(new ParcelUuid(UUID.fromString(BLE_SERVICE_UUID)))) {
                return 0;
            } else {
                return 1;
            }
        }

        return -1;
    }

    /**
     * 解析设备的内部型号
     *
     * @param scanResult
     * @return 内部型号，非公司设备返回空字符串
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        int deviceType = getDeviceType(scanResult);
        // Type 0 keeps 0001, type 1 gives 0002, type 2 reads the model from manufacturer data, and
        // a non-matching device gives an empty string.
        String internalModel = "0001";
        if (deviceType == -1) {
            LogUtils.d("HeightUtils", "解析内部型号时，校验设备为非公司设备");
            return "";
        }
        if (deviceType == DUAL_MODE_TYPE) {
            SparseArray array = scanResult.getScanRecord().getManufacturerData();
            if (array != null && array.size() > 0) {
                byte[] bytes = (byte[]) array.valueAt(0);
                if (bytes != null && bytes.length > 1) {
                    // Bytes 0x00 0x1A become 001A; fewer than two bytes keep 0001.
                    internalModel = String.format("%02X%02X", bytes[0], bytes[1]);
                }
            }
        } else if (deviceType == SINGLE_MODE_TYPE) {
            internalModel = "0002";
        }
        LogUtils.d("HeightUtils", "decodeInternalModel:" +
                internalModel);
        return internalModel;
    }

    /**
     * 组装命令：命令字、总长度、数据及附加数据，最后一位为校验和
     *
     * @param cmd
     * @param data
     * @param others
     * @return
     */
    public static byte[] buildCommand(int cmd, int data, int... others) {
        // The frame is [cmd, total length, data, others..., checksum], and each int keeps only its
        // low 8 bits.
        byte[] buildCommad = new byte[others.length + 4];
        buildCommad[0] = (byte) cmd;
        buildCommad[1] = (byte) (others.length + 4);
        buildCommad[2] = (byte) data;
        for (int i = 0; i < others.length; i++) {
            buildCommad[i + 3] = (byte) others[i];
        }
        int checkLen = buildCommad.length - 1;
        // The last slot starts at 0 and sums all earlier bytes with wraparound, so
        // buildCommand(0x10, 0x01) gives 10 04 01 15, since 16 + 4 + 1 = 21.
        for (int i = 0; i < checkLen; i++) {
            buildCommad[buildCommad.length - 1] += buildCommad[i];
        }
        return buildCommad;
    }

    /**
     * 字符串格式的16进制的转成byte[]数组
     * 先确定length，然后进行转换，高转低
     *
     * @param hex
     * @return
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        // Pairs of hex digits are read high digit first, so 1AFF gives 0x1A, 0xFF; a non-hex
        // character throws NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * 字符串转成byte[] ascllll
     *
     * @param s
     * @return
     */
    public static byte[] stringToBytes(String s) {
        byte[] buf = new byte[s.length()];
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Only the low 8 bits of each char are kept, so AB gives 0x41 0x42.
            buf[i] = (byte) chars[i];
        }
        return buf;
    }


    public static int[] currentTimeBytes() {
        int[] dataBytes = new int[4];
        Calendar calendar = Calendar.getInstance();
        // Epoch seconds are written little-endian, so 0x12345678 gives {0x78, 0x56, 0x34, 0x12},
        // with each entry in 0-255.
        long millis = calendar.getTimeInMillis() / 1000;

        for (int i = 0; i < dataBytes.length; i++) {
            dataBytes[i] = ((int) (millis >> (i * 8))) & 0xff;
        }
        return dataBytes;
    }
}
