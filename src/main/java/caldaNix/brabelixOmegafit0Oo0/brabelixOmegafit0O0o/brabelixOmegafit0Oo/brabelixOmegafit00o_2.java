/*
 * Sorts BLE scale scan results into integer type codes and decodes capability flags, counts, model
 * codes and OTA details from their advertisement bytes. brabelixOmegafit00Oo is the hub: it checks
 * the advertised name, the service UUIDs, the manufacturer company id (through isCompanyMatch and
 * brabelixOmegafit00oO) and fixed byte prefixes, and returns -1 when nothing matches. Most other
 * public methods call it first. They read bits or bytes from the raw record or from the first
 * manufacturer-data entry only for the type codes they handle, and otherwise return false, 0,
 * "0000", an empty string or null. No state is kept between calls; the only shared input is the
 * company id read from the BleScaleConfigManager singleton.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.WspOTAInfo;

import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.BleScaleConfigManager;

public class brabelixOmegafit00o_2 {

    /**
     * Log tag. Most log calls below pass the same text as a literal rather than this constant.
     */
    private static final String TAG = "ScaleBleUtils";

    /**
     * Used when the configured company id is empty; parsed as hex, like the fallback below.
     */
    private static final String DEFAULT_COMPANY_ID = "ffff";
    /**
     * Second accepted company id, also parsed as hex, so a record can match either the configured
     * id or this one.
     */
    private static final String FALLBACK_COMPANY_ID = "01a8";

    /**
     * 获取广播数据第22字节的第4位标志
     *
     * @return 标志位，无法获取时返回-1
     */
    public static int brabelix0Omegafitmegafito(ScanResult result) {
        // Only type 124 gives this flag. For any other type, or a record of 22 bytes or fewer, the
        // result is -1, so callers can tell "unknown" apart from 0.
        int scaleType = brabelixOmegafit00Oo(result);
        if (scaleType == 124) {
            byte[] scanData = result.getScanRecord().getBytes();
            if (scanData.length > 22) {
                byte mByte = scanData[22];
                // The shift and mask pick bit 4 of the raw record byte 22. For example 0x58 (0101
                // 1000) >> 4 is 0x05, and & 0x01 gives 1.
                return (mByte >> 4) & 0x01;
            }
        }
        return -1;
    }

    /**
     * 判断是否支持实时心率测量功能
     */
    public static boolean brabelixO00O00oO(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        // Classification gives 131 or 132 only when the first manufacturer-data entry is longer
        // than 14 bytes, so the index 8 read below is in range whenever this branch runs.
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes));
            if (wspBytes.length > 8) {
                byte mByte = wspBytes[8];
                // Bit 1 of manufacturer byte 8. For example 0x0A (0000 1010) >> 1 is 0x05, and & 1
                // gives 1, so the result is true.
                return ((mByte >> 1) & 0x01) == 1;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持心率");
        }
        return false;
    }

    /**
     * 判断是否支持设备信息读取功能
     */
    public static boolean brabelixO00o0ooo(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        // Uses the same 131/132 gate as the other WSP flag readers, but this flag lives in byte
        // 18. That index lies past the 15-byte minimum the classifier guarantees, so it has its
        // own length check.
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            if (wspBytes.length > 18) {
                byte mByte = wspBytes[18];
                // Bit 2 of byte 18. For example 0x04 gives 1 and 0x03 gives 0.
                int temp = (mByte >> 2) & 0x01;
                LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes) + " 是否支持设备信息读取：" + temp);
                return temp == 1;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持设备信息读取");
        }
        return false;
    }

    /**
     * 判断是否支持bow协议：
     * 公式 = (manufacturerData >> 3) & 0x01 == 1表示支持bow协议。
     */
    public static boolean brabelixO00oOoOo(ScanResult result) {
        boolean isSupportBow = false;
        // Only type 131 is checked here, unlike most WSP readers, so a type-132 scale always
        // reports false.
        if (brabelixOmegafit00Oo(result) == 131) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            if (wspBytes.length > 8) {
                byte mByte = wspBytes[8];
                // Bit 3 of byte 8. For example 0x08 or 0x18 gives true and 0x07 gives false.
                isSupportBow = ((mByte >> 3) & 0x01) == 1;
                LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes) + "," + "是否支持bow协议：" + isSupportBow);
            } else {
                LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持bow协议");
            }

        }
        return isSupportBow;
    }

    /**
     * 获取是否支持语音播报功能
     */
    public static boolean brabelixO0O0ooO(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes));
            if (wspBytes.length > 18) {
                byte mByte = wspBytes[18];
                // Bit 0 of byte 18. No shift is needed, so any odd byte value means true.
                return (mByte & 0x01) == 1;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持语音播报功能");
            return false;
        }
        return false;
    }

    /**
     * 判断是否支持WIFI被扫描功能
     */
    public static boolean brabelixO0o0Oo(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            if (wspBytes.length > 8) {
                byte mByte = wspBytes[8];
                // Bit 7 of the signed byte. Java sign-extends before the shift, so 0x80 (-128) >>
                // 7 is -1, and & 0x01 still gives 1. The mask is what makes negative bytes work.
                boolean temp = ((mByte >> 7) & 0x01) == 1;
                LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes) + "," + "是否支持wifi扫描协议：" + temp);
                return temp;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持wifi扫描协议");
            return false;
        }
        return false;
    }

    /**
     * 判断是否支持八电极
     */
    public static boolean brabelixOOmegafitOO(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes));
            if (wspBytes.length > 8) {
                byte mByte = wspBytes[8];
                // Bit 4 of byte 8. This is the same byte that also holds the heart-rate, bow and
                // Wi-Fi bits read above.
                return ((mByte >> 4) & 0x01) == 1;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持八电极");
        }
        return false;
    }

    /**
     * 判断是否只有ffa0的UUID
     *
     * @param result 扫描结果
     * @return true表示只有ffa0的UUID
     */
    public static boolean brabelixOmegafitOoOO(ScanResult result) {
        List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
        // The list must hold exactly one UUID. A record that advertises this UUID next to any
        // other service gives false, and so does one with no UUID list.
        if (uuids != null && uuids.size() == 1) {
            UUID ffa0Uuid = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb");
            UUID actualUuid = uuids.get(0).getUuid();
            // Both sides are built by UUID.toString, so the string comparison behaves like
            // UUID.equals.
            return actualUuid.toString().equals(ffa0Uuid.toString());
        }
        return false;
    }

    /**
     * 判断广播名是否为Yolanda-CS10C
     *
     * @param scanResult 扫描结果
     */
    private static boolean isLocalYolanda(ScanResult scanResult) {
        // Checking for null first avoids calling equals on a missing name. The name comparison is
        // case-sensitive.
        return scanResult.getDeviceName() != null && scanResult.getDeviceName().equals("Yolanda-CS10C");
    }

    public static boolean brabelixOmegafitoO0(ScanResult result) {
        // True for every code brabelixOmegafit00Oo returns except -1, including the forced code 1.
        return brabelixOmegafit00Oo(result) != -1;
    }

    /**
     * 判断广播中的厂商ID是否为配置的公司ID或01a8
     *
     * @param result 扫描结果
     */
    private static boolean isCompanyMatch(ScanResult result) {
        // Reads the configured company id from the config singleton on each call. Callers that
        // classify the same result several times repeat this lookup.
        String supportedCompanyId = BleScaleConfigManager.getInstance().getBleScaleConfig().getCompanyId();
        if (TextUtils.isEmpty(supportedCompanyId)) {
            supportedCompanyId = DEFAULT_COMPANY_ID;
        }

        int actualCompanyId = brabelixOmegafit00oO(result.getScanRecord());
        LogUtils.d("ScaleBleUtils", "秤的设备厂商字段  decodeCompanyID -> " + actualCompanyId + "  companyId -> " + supportedCompanyId);

        // Both ids are parsed as base-16 text. For example "01a8" becomes 424, so the check passes
        // when the first manufacturer-data key is 424 or the configured value. A configured id
        // that is not valid hex makes Integer.parseInt throw NumberFormatException.
        return actualCompanyId == Integer.parseInt(supportedCompanyId, 16)
                || actualCompanyId == Integer.parseInt(FALLBACK_COMPANY_ID, 16);
    }

    public static int brabelixOmegafit00Oo(ScanResult result) {
        // Starts at -1 so that any branch that fails a check leaves the "not a known scale" code
        // in place.
        int scaleType = -1;
        String localName = result.getDeviceName();
        // The name branches are checked in order and only one of them runs. Only a name that
        // matches none of them falls through to the service-UUID path at the end.
        if (!TextUtils.isEmpty(localName) && localName.equals("QN-S3")) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                if (isCompanyMatch(result)) {
                    byte[] a = result.getScanRecord().getBytes();
                    // The raw record must be longer than 30 bytes before the five-byte prefix and
                    // byte 20 are read.
                    if (a != null && a.length > 30) {
                        String head = String.format("%02X%02X%02X%02X%02X", a[0], a[1], a[2], a[3], a[4]);
                        LogUtils.d("ScaleBleUtils", "普通广播秤前缀=" + head);
                        if (head.equals("0201060609")) {
                            // Bit 7 of raw byte 20 picks the type. For example 0x80 gives 121 and
                            // 0x7F gives 120.
                            scaleType = ((a[20] >> 7) & 0x01) == 1 ? 121 : 120;
                        }
                    } else {
                        LogUtils.d("ScaleBleUtils", "普通广播秤广播数据为空或者长度不对");
                    }
                } else {
                    LogUtils.d("ScaleBleUtils", "checkScaleType,非公司companyID");
                }
            }
        } else if (!TextUtils.isEmpty(localName) && "QS1".equals(localName)) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            // The short-circuit order means isCompanyMatch is reached only when manufacturer data
            // exists.
            if (manufacturerData != null && manufacturerData.size() > 0 && isCompanyMatch(result)) {
                byte[] a = result.getScanRecord().getBytes();
                String head = String.format("%02X%02X%02X%02X%02X", a[0], a[1], a[2], a[3], a[4]);
                if (head.equals("0201061BFF")) {
                    String head_1 = String.format("%02X%02X", a[7], a[8]);
                    // After the five-byte prefix matches, raw bytes 7 and 8 must spell either of
                    // two fixed pairs before the code becomes 124.
                    if (head_1.equals("AABB") || head_1.equals("AACC")) {
                        scaleType = 124;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(localName) && "OKOK".equals(localName)) {
            byte[] a = result.getScanRecord().getBytes();
            if (a != null && a.length > 16) {
                String head = String.format("%02X%02X", a[2], a[3]);
                LogUtils.d("ScaleBleUtils", "okok广播秤前缀=" + head);
                // The comparison ignores case, although %02X already produces upper-case hex.
                if ("AA75".equalsIgnoreCase(head)) {
                    scaleType = 122;
                }
            } else {
                LogUtils.d("ScaleBleUtils", "okok广播秤广播数据为空或者长度不对");
            }
        } else if (!TextUtils.isEmpty(localName) && "KitchenScale".equals(localName)) {
            byte[] a = result.getScanRecord().getBytes();
            if (a != null && a.length > 16) {
                String head = String.format("%02X%02X", a[2], a[3]);
                String head_2 = String.format("%02X%02X", a[7], a[8]);
                LogUtils.d("ScaleBleUtils", "厨房广播秤前缀=" + head + ",双向前缀：" + head_2);
                // The prefix in bytes 2 to 3 is checked first. The pair in bytes 7 to 8 is tried
                // only when it fails, so a record matching both becomes 123, not 125.
                if ("7A5F".equalsIgnoreCase(head)) {
                    scaleType = 123;
                } else if ("7A60".equalsIgnoreCase(head_2)) {
                    scaleType = 125;
                }
            } else {
                LogUtils.d("ScaleBleUtils", "厨房广播秤广播数据为空或者长度不对");
            }
        } else if (!TextUtils.isEmpty(localName) && localName.equals("QN-HS")) {
            // This name alone gives type 126, with no company-id or byte check.
            scaleType = 126;
        } else {
            List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
            // An unmatched name is accepted only if the record advertises at least one of five
            // service UUIDs. Without a UUID list the result stays -1.
            if (uuids != null && (uuids.contains(new ParcelUuid(caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.ScaleConstants.SERVICE_FFE0)) || uuids.contains(new ParcelUuid(caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.ScaleConstants.SERVICE_FFF0)) || uuids.contains(new ParcelUuid(caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.ScaleConstants.SERVICE_FEB3)) ||
                    uuids.contains(new ParcelUuid(UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb"))) ||
                    uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"))))) {

                SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
                if (manufacturerData != null && manufacturerData.size() > 0) {
                    brabelixOmegafit00oO(result.getScanRecord());
                    if (isCompanyMatch(result)) {

                        // The order of checks decides the type when both UUIDs are present: 181d
                        // wins, so the record becomes 131. Either WSP type also needs the first
                        // manufacturer entry to exceed 14 bytes; shorter entries fall through to
                        // the byte-11 mapping.
                        if (uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"))) && manufacturerData.valueAt(0).length > 14) {
                            scaleType = 131;
                        } else if (uuids.contains(new ParcelUuid(UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb"))) && manufacturerData.valueAt(0).length > 14) {
                            scaleType = 132;
                        } else {
                            byte[] scanData = manufacturerData.valueAt(0);
                            if (scanData != null && scanData.length > 11) {
                                // Byte 11 of the first manufacturer entry picks the type: 0x30 or
                                // 0x31 gives 130, 0x21 gives 101, 0x50 gives 127 and 0x60 gives
                                // 128. Any other value, or an entry of 11 bytes or fewer, gives
                                // the default 100.
                                if (scanData[11] == 0x30 || scanData[11] == 0x31) {
                                    scaleType = 130;
                                } else if (scanData[11] == 0x21) {
                                    scaleType = 101;
                                } else if (scanData[11] == 0x50) {
                                    scaleType = 127;
                                } else if (scanData[11] == 0x60) {
                                    scaleType = 128;
                                } else {
                                    scaleType = 100;
                                }
                            } else {
                                scaleType = 100;
                            }
                        }
                    } else {
                        LogUtils.d("ScaleBleUtils", "checkScaleType,非公司companyID");
                    }
                } else {
                    LogUtils.d("ScaleBleUtils", "设备广播数据为空");
                }
            } else
                LogUtils.d("ScaleBleUtils", "不是qnScale--scanResult:" + result);
        }
        // Runs after every branch and overrides any earlier result with 1 for this one name.
        // Callers that only accept the codes from 100 upward will then reject such a device.
        if (isLocalYolanda(result)) {
            LogUtils.d("ScaleBleUtils", "getLocalName=" + result.getDeviceName() + ",deviceName=" + result.getDevice().getName());
            // Yolanda-CS10C 固定返回1
            scaleType = 1;
        }
        return scaleType;
    }

    /**
     * 获取QN-HS2秤的内部编码
     *
     * @param result 扫描结果
     * @return 内部编码
     */
    public static String brabelixOmegafit00o(ScanResult result) {
        // The name check uses the constant's equals, so a null device name gives false here
        // instead of throwing.
        if ("QN-HS2".equals(result.getDeviceName())) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] scanData = manufacturerData.valueAt(0);
                if (scanData != null && scanData.length > 2) {
                    // The first two manufacturer bytes become four upper-case hex digits in order.
                    // For example 0x0A, 0x1B gives "0A1B".
                    return String.format("%02X%02X", scanData[0], scanData[1]);

                }
            }
        }
        // "0000" is returned both for other device names and for missing or short data, so callers
        // cannot tell these cases apart.
        return "0000";
    }

    public static boolean caldaNix(ScanResult result) {  // 广播中的连接方MAC不是本机时返回true

        // Only types 124 and 125 carry a peer address in the advertisement. Every other type
        // returns false.
        int scaleType = brabelixOmegafit00Oo(result);
        if (scaleType == 124) {

            byte[] scanData = result.getScanRecord().getBytes();
            if (scanData.length > 21) {

                // Raw bytes 21, 20 and 19 are formatted in reverse order, and the phone address
                // string is reversed the same way below. For example bytes 19 to 21 holding DD EE
                // FF give "FFEEDD", which matches a local address ending in DD:EE:FF.
                String deviceMac = String.format("%02X%02X%02X", scanData[21], scanData[20], scanData[19]);

                // The local address comes from caldaNix_2.brabelix0Omegafitmegafito() as a
                // colon-separated string. The code needs at least six parts, because it reads
                // indexes 3 to 5.
                String[] macParts = caldaNix_2.brabelix0Omegafitmegafito().split(":");
                String phoneMac = macParts[5] + macParts[4] + macParts[3];
                // All-ones means no peer is recorded, so the result is false. If the address
                // matches the local one, no return is taken here and execution reaches the false
                // at the end.
                if (deviceMac.equals("FFFFFF")) {
                    return false;
                } else if (deviceMac.equals("FFFFFF") || !deviceMac.equals(phoneMac)) {
                    return true;
                }
            } else {
                LogUtils.d(TAG, "广播秤广播异常，无法获取是否已连接");
            }
        } else if (scaleType == 125) {
            byte[] scanData = result.getScanRecord().getBytes();
            if (scanData.length > 19) {
                // The kitchen-scale layout keeps the same three-byte reversed address two
                // positions earlier, in raw bytes 16 to 18.
                String deviceMac = String.format("%02X%02X%02X", scanData[18], scanData[17], scanData[16]);
                String[] macParts = caldaNix_2.brabelix0Omegafitmegafito().split(":");
                String phoneMac = macParts[5] + macParts[4] + macParts[3];
                if (deviceMac.equals("FFFFFF")) {
                    return false;
                } else if (deviceMac.equals("FFFFFF") || !deviceMac.equals(phoneMac)) {
                    return true;
                }
            } else {
                LogUtils.d(TAG, "厨房秤广播异常，无法获取是否已连接");
            }
        }
        return false;
    }

    /**
     * 从广播数据中提取厂商ID
     * 解析BLE广播数据中的厂商ID字段
     *
     * @param record BLE扫描记录
     * @return 厂商ID，如果未找到则返回0
     */
    public static int brabelixOmegafit00oO(ScanRecord record) {
        LogUtils.d(TAG, "广播数据:" + LogUtils.toHexString(record.getBytes()));
        SparseArray<byte[]> manufacturerData = record.getManufacturerData();
        int companyID = 0;
        // SparseArray keeps its keys in ascending order, so when a record has several manufacturer
        // entries, keyAt(0) is the smallest company id, not the first one in the advertisement.
        if (manufacturerData != null && manufacturerData.size() > 0) {
            // Returns 0 when there is no manufacturer data. isCompanyMatch then fails unless a
            // configured id parses to 0.
            companyID = manufacturerData.keyAt(0);
        }
        LogUtils.d(TAG, "decodeCompanyID:" + Integer.toHexString(companyID));
        return companyID;
    }

    public static String brabelixOmegafit00oo(ScanResult result) {
        String internalModel = "0000";
        int scaleType = brabelixOmegafit00Oo(result);
        // Returns an empty string for unrecognised devices, while recognised devices whose data is
        // too short get "0000".
        if (scaleType == -1) {
            LogUtils.d(TAG, "解析内部型号时，校验设备为非公司设备");
            return "";
        }

        if (scaleType == 120 || scaleType == 121) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] scanData = manufacturerData.valueAt(0);
                if (scanData != null && scanData.length > 16) {
                    // Bytes 14 and 13 are read in that order. For example 13 = 0x34 and 14 = 0x12
                    // give "1234", so the field is stored little-endian in the advertisement.
                    internalModel = String.format("%02X%02X", scanData[14], scanData[13]);
                }
            }
        } else if (scaleType == 124) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] scanData = manufacturerData.valueAt(0);
                if (scanData != null && scanData.length > 23) {
                    // Type 124 reads manufacturer bytes 21 and 20, reversed like the 120/121 case,
                    // after requiring more than 23 bytes.
                    internalModel = String.format("%02X%02X", scanData[21], scanData[20]);
                }
            }
        } else if (scaleType == 125) {
            byte[] scanData = result.getScanRecord().getBytes();
            if (scanData != null && scanData.length > 26) {
                // Type 125 reads the raw record, not the manufacturer entry, and takes bytes 22
                // and 23 in forward order.
                internalModel = String.format("%02X%02X", scanData[22], scanData[23]);
            }
        } else if (scaleType == 122 || scaleType == 123) {
            byte[] scanData = result.getScanRecord().getBytes();
            if (scanData != null && scanData.length > 16) {
                // Both name-matched types 122 and 123 use raw bytes 8 and 9 in forward order.
                internalModel = String.format("%02X%02X", scanData[8], scanData[9]);
            }
        } else if (scaleType == 126) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] scanData = manufacturerData.valueAt(0);
                // Type 126 needs more than 11 bytes, yet it reads only the first two.
                if (scanData != null && scanData.length > 11) {
                    internalModel = String.format("%02X%02X", scanData[0], scanData[1]);
                }
            }
        } else {
            // Every other recognised type, including the WSP types 131 and 132 and the forced code
            // 1, uses the first two manufacturer bytes in forward order.
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] scanData = manufacturerData.valueAt(0);
                if (scanData != null && scanData.length > 1) {
                    internalModel = String.format("%02X%02X", scanData[0], scanData[1]);
                }
            }
        }
        LogUtils.d(TAG, "decodeInternalModel:" + internalModel);
        return internalModel;
    }

    /**
     * 厂商数据第3字节为1时返回false，否则返回true
     */
    public static boolean brabelixOmegafit0O0o(ScanRecord record) {
        SparseArray<byte[]> manufacturerData = record.getManufacturerData();
        if (manufacturerData != null && manufacturerData.size() > 0) {
            byte[] scanData = manufacturerData.valueAt(0);
            // Only an exact value of 1 in manufacturer byte 3 gives false. Missing or short data
            // gives true.
            if (scanData != null && scanData.length > 3 && scanData[3] == 1) {
                return false;
            }
        }

        return true;
    }

    //获取已注册数
    public static int brabelixOmegafit0OOo(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        // The length test runs after the type test. Because of short-circuiting, the first
        // manufacturer entry is indexed only when the type is 128, and the classifier guarantees
        // such an entry exists for that type.
        if (scaleType == 128 && result.getScanRecord().getManufacturerData().valueAt(0).length > 13) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" +
                    LogUtils.toHexString(wspBytes) + "," + "已注册数为：" + wspBytes[13]);
            // The signed byte widens to int unchanged, so byte values 0x80 to 0xFF come back as
            // -128 to -1.
            return wspBytes[13];
        }

        return 0;
    }

    /**
     * 获取已注册数
     */
    public static int brabelixOmegafit0Oo(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        // For the WSP types the registered count sits at byte 3 and the total at byte 2
        // (brabelixOmegafit0OoO). Both are within the 15-byte minimum that the classification
        // enforces.
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" +
                    LogUtils.toHexString(wspBytes) + "," + "已注册数为：" + wspBytes[3]);
            return wspBytes[3];
        }
        return 0;
    }

    /**
     * 获取总数
     */
    public static int brabelixOmegafit0Oo0(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        // For type 128 the total sits at byte 12, one byte before the registered count read by
        // brabelixOmegafit0OOo.
        if (scaleType == 128 && result.getScanRecord().getManufacturerData().valueAt(0).length > 12) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" +
                    LogUtils.toHexString(wspBytes) + "," + "总数为：" + wspBytes[12]);
            // Returned as a signed byte value, so the range is -128 to 127.
            return wspBytes[12];
        }

        return 0;
    }

    /**
     * 获取总数
     */
    public static int brabelixOmegafit0OoO(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" +
                    LogUtils.toHexString(wspBytes) + "," + "总数为：" + wspBytes[2]);
            // Returned as a signed byte value, with the same range as the other count readers.
            return wspBytes[2];
        }
        return 0;
    }

    /**
     * 获取 WSP 协议秤的 OTA 信息
     *
     * @param result 扫描结果
     * @return OTA 信息，非 WSP 秤或广播异常时返回 null
     */
    public static WspOTAInfo brabelixOmegafit0oOo(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (scaleType != 131 && scaleType != 132) {
            return null;
        }

        // The object is created before the length check; when the data is too short it is dropped
        // and null is returned.
        WspOTAInfo wspOTAInfo = new WspOTAInfo();
        SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
        byte[] wspBytes = manufacturerData.valueAt(0);
        LogUtils.d(TAG, "wsp广播为：" + LogUtils.toHexString(wspBytes));
        // The product id needs index 16, so the entry must be longer than 16 bytes, which is
        // stricter than the classifier's minimum of 15.
        if (wspBytes.length > 16) {
            // Bytes 15 and 16 form a big-endian unsigned value. For example 0x01, 0x2C gives 256 +
            // 44 = 300. The 0xFF masks keep bytes such as 0x80 from turning negative.
            int productId = ((wspBytes[15] & 0xFF) << 8) + (wspBytes[16] & 0xFF);
            int hardwareVersion = wspBytes[5] & 0xFF;
            int firmwareVersion = wspBytes[6] & 0xFF;
            wspOTAInfo.setScaleVersion(productId);
            // The internal model is recomputed through brabelixOmegafit00oo, which classifies the
            // result again. For these types it falls into the default branch and takes
            // manufacturer bytes 0 and 1.
            wspOTAInfo.setInternalModel(brabelixOmegafit00oo(result));
            wspOTAInfo.setHardwareModel(hardwareVersion);
            wspOTAInfo.setCurrentFirmwareVersion(firmwareVersion);
            wspOTAInfo.setMac(result.getAddress());
            return wspOTAInfo;
        }
        LogUtils.d(TAG, "wsp秤广播异常，无法获取OTA信息");
        return null;
    }


    /**
     * 判断是否阻抗扰乱
     */
    public static boolean brabelixOmegafitoOoO(ScanResult result) {
        int scaleType = brabelixOmegafit00Oo(result);
        if (131 == scaleType || 132 == scaleType) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
            byte[] wspBytes = manufacturerData.valueAt(0);
            LogUtils.d("ScaleBleUtils", "wsp广播为：" + LogUtils.toHexString(wspBytes));
            if (wspBytes.length > 7) {
                // Byte 7 is masked to an unsigned value, and only an exact value of 1 means true.
                // brabelixOmegafitooo0 tests this same byte.
                int mByte = wspBytes[7] & 0xFF;
                return mByte == 1;
            }
            LogUtils.d("ScaleBleUtils", "wsp秤广播异常，无法获取是否阻抗扰乱");
        }
        return false;
    }

    public static WspOTAInfo brabelixOmegafitooo0(ScanResult result) {
        // Unlike brabelixOmegafit0oOo, this accepts only type 131. It also returns data only when
        // byte 7 is exactly 1.
        if (brabelixOmegafit00Oo(result) != 131) {
            return null;
        }
        SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerData();
        byte[] wspBytes = manufacturerData.valueAt(0);
        LogUtils.d(TAG, "isWspSupportOTA wsp广播为：" + LogUtils.toHexString(wspBytes));
        if (wspBytes.length > 16) {
            if ((wspBytes[7] & 0xFF) == 1) {//0-不支持wsp-ota，1-支持wsp-ota
                WspOTAInfo wspOTAInfo = new WspOTAInfo();
                // Uses the same field layout as brabelixOmegafit0oOo: big-endian product id in
                // bytes 15 to 16, hardware version in byte 5 and firmware version in byte 6.
                int productId = ((wspBytes[15] & 0xFF) << 8) + (wspBytes[16] & 0xFF);
                int hardwareVersion = wspBytes[5] & 0xFF;
                int firmwareVersion = wspBytes[6] & 0xFF;
                wspOTAInfo.setScaleVersion(productId);
                wspOTAInfo.setInternalModel(brabelixOmegafit00oo(result));
                wspOTAInfo.setHardwareModel(hardwareVersion);
                wspOTAInfo.setCurrentFirmwareVersion(firmwareVersion);
                wspOTAInfo.setMac(result.getAddress());
                return wspOTAInfo;
            } else {
                LogUtils.d(TAG, "wsp协议双模称 不 支持OTA");
                return null;
            }
        } else {
            // Short data is logged and then reaches the null return after this branch, so callers
            // get null both for unsupported devices and for data too short to read.
            LogUtils.d(TAG, "wsp秤广播异常，无法获取wsp协议双模称是否支持OTA");
        }
        return null;
    }
}
