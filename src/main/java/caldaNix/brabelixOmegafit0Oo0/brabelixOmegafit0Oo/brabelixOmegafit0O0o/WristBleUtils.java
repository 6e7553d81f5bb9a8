/*
 * Static, stateless BLE helpers: they read the model code and the device marker from scan
 * advertisements, add up the image checksum that OtaUpgradeManager sends at the end of an upgrade,
 * and step a MAC address's last byte.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;

/**
 * 蓝牙工具类
 */

public class WristBleUtils {
    private static final String TAG = "WristBleUtils";
    /**
     * 解析出厂固件型号
     *
     * @param scanRecord 待解析数据
     * @return 型号字符串
     */
    public static String decodeInternalModel(ScanRecord scanRecord) {
        // Stays "0001" unless the first manufacturer entry has at least two bytes; bytes 0x1A and
        // 0x05 give "1A05".
        String internalModel = "0001";
        SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerData();
        if (null != manufacturerData && manufacturerData.size() > 0) {
            byte[] b = manufacturerData.valueAt(0);
            if (null != b && b.length > 1) {
                int firstByte = b[0] & 0xFF;
                int secondByte = b[1] & 0xFF;
                internalModel = String.format("%02X%02X", firstByte, secondByte);
            }
        }
        LogUtils.i(TAG, "decodeInternalModel:" + internalModel);
        return internalModel;
    }

    /**
     * 计算校验值
     *
     * @param otaData 待计算校验的源数据
     * @return 校验数值
     */
    public static int calcChecksum(byte[] otaData) {
        int sum = 0;
        for (int i = 0; i < otaData.length; i++) {
            int b0 = (int) otaData[i] & 0xFF;
            // A running unsigned byte sum modulo 65536: {0xFF, 0x02} gives 257, and an empty array
            // gives 0.
            sum = (sum + b0) & 0xFFFF;
        }
        return sum;
    }

    /**
     * 判断是不是Wrist设备
     *
     * @param scanResult 扫描到的对象
     * @return 是否属于Wrist设备
     */
    public static boolean isWristDevice(ScanResult scanResult) {
        if (null == scanResult.getScanRecord()) {
            return false;
        }
        List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
        if (serviceUuids == null) {
            return false;
        }
        // True only when the advertised service list holds this UUID; a missing record or list
        // returns false.
        if (serviceUuids.contains(new ParcelUuid(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb")))) {
            LogUtils.i(TAG, "isWristDevice--是qnWrist设备:" + scanResult);
            return true;
        }
        return false;
    }

    public static String incrementMac(String mac) {
        // Only the last two characters change, with no carry into the previous byte; if they are
        // not hex digits, parseInt throws NumberFormatException.
        String macInt = mac.substring(mac.length() - 2, mac.length());//最后两位字节
        Integer midInt = Integer.parseInt(macInt, 16);
        midInt = midInt + 1;
        String newMacInt = Integer.toHexString(midInt).toUpperCase();
        // A one-digit result is left-padded: "09" + 1 = 10 becomes "A", and "A0" is not 10 but
        // "0A" is, so "0A" is returned.
        if (newMacInt.length() == 1) {
            String newMacInt1 = newMacInt + "0";
            String newMacInt2 = "0" + newMacInt;
            if (Integer.parseInt(newMacInt1, 16) == midInt) {
                return mac.substring(0, mac.length() - 2) + newMacInt1;
            } else {
                if (Integer.parseInt(newMacInt2, 16) == midInt) {
                    return mac.substring(0, mac.length() - 2) + newMacInt2;
                }
            }
        } else if ("100".equals(newMacInt)) {
            // "FF" + 1 = 256 gives "100", which wraps to "00".
            return mac.substring(0, mac.length() - 2) + "00";
        }
        return mac.substring(0, mac.length() - 2) + newMacInt;
    }
}
