/*
 * Static helpers for byte-level data convert between bytes, ints, longs, hex text, lists and MAC
 * strings, split a payload into a head chunk plus fixed-size chunks, and combine unsigned bytes in
 * big-endian order. Three builders assemble a hex string from a colon-separated device MAC read
 * back to front, a mode id, a one-byte unit field and either padding, a phone MAC tail or a
 * timestamp. strToUuid then inserts dashes and UUID.fromString parses the result. Each builder
 * logs and returns null on a blank or malformed MAC, on text shorter than 20 characters, or when
 * parsing throws.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;

public class ConvertUtils {
    private static final String TAG = "ConvertUtils";
    private ConvertUtils() {

    }

    /**
     * Maps each byte to one char by a sign-extending cast, so 0x41 becomes 'A' and a negative byte
     * yields a char of 0xFF80 or above; no charset decoding is done.
     */
    public static String bytesToString(byte[] bytes) {
        StringBuffer out = new StringBuffer();
        for (int j = 0; j < bytes.length; j++) {
            out.append((char) bytes[j]);
        }
        return out.toString();
    }

    /**
     * Writes the len low-order bytes of i most significant first: intToBytes(0x1234, 3) gives
     * {0x00, 0x12, 0x34}, and bytes of i above len are dropped.
     */
    public static byte[] intToBytes(int i, int len) {
        byte[] intBytes = new byte[len];

        for (int j = 0; j < len; j++) {
            int offset = i >> (j * 8);

            byte b = (byte) (offset & 0xff);
            int pos = len - j - 1;

            intBytes[pos] = b;
        }

        return intBytes;
    }

    /**
     * uuid= FEFE+mac倒序(12位)+ModeId（2位）+单位ID（2位）+补零 （10位）
     *
     * @param mac    手环的mac
     * @param modeId 每件商品的唯一ID
     * @param unitId 单位id
     */
    public static UUID buildUuid(String mac, String modeId, int unitId) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "buildUuid时mac为空");
            return null;
        }
        // Expects six colon-separated octets such as AA:BB:CC:DD:EE:FF; any other count returns
        // null.
        String[] macs = mac.split(":");
        if (macs == null || macs.length != 6) {
            LogUtils.i(TAG, "buildUuid时mac数据异常:"+ mac);
            return null;
        }
        String allData = "fefe";
        // Appends octets from last to first, so AA:BB:CC:DD:EE:FF contributes FFEEDDCCBBAA after
        // the fefe prefix.
        for (int i = macs.length - 1; i >= 0; i--) {
            String item = macs[i];
            allData += item;
        }
        allData += modeId;
        // toHexString gives lowercase digits without padding, so unitId 5 becomes "5" and is
        // padded to "05"; a unitId above 255 yields three or more digits and lengthens the string.
        String unitIdStr = Integer.toHexString(unitId);
        if (unitIdStr.length() == 1) {
            unitIdStr = "0" + unitIdStr;
        }
        allData += unitIdStr;

        // With a two-character modeId the total is 4+12+2+2+10 = 30 hex digits; modeId is appended
        // as given, with no length check.
        allData += "0000000000";

        // strToUuid returns an empty string for input under 20 characters, which becomes null
        // here.
        String uuidStr = ConvertUtils.strToUuid(allData);
        if (TextUtils.isEmpty(uuidStr)) {
            return null;
        } else {
            LogUtils.d(TAG, "buildUuid时数据为:" + uuidStr);
            // UUID.fromString throws IllegalArgumentException on text it cannot parse; the catch
            // turns that into null.
            try {
                return UUID.fromString(uuidStr);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(TAG, "buildUuid时总数据异常:" + allData);
                return null;
            }
        }
    }

    /**
     * uuid= mac倒序(12位)+ModeId（2位）+单位字节（2位）+手机mac后三字节倒序（6位）+时间戳秒数低字节在前 （8位）
     *
     * @param mac     手环的mac
     * @param appMac1 手机的mac1
     * @param modeId  每件商品的唯一ID
     * @param unitId  单位id
     */
    public static UUID buildUuidQS1(String mac, String appMac1, String modeId, int unitId,boolean isComplete,boolean isContinue,int pageSize) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "buildUuidQS1时mac为空");
            return null;
        }
        String[] macs = mac.split(":");
        if (macs == null || macs.length != 6) {
            LogUtils.i(TAG, "buildUuidQS1时mac数据异常:"+ mac);
            return null;
        }
        // The phone MAC must also have six octets; only its last three are used, reversed, so
        // 11:22:33:44:55:66 contributes 665544.
        String[] appMacs = appMac1.split(":");
        if(appMacs == null || appMacs.length != 6){
            LogUtils.i(TAG, "buildUuidQS1时APPmca数据异常:"+ mac);
            return null;
        }
        String appMacsData = appMacs[5]+ appMacs[4]+ appMacs[3];
        //设备MAC地址倒着
        String allData = "";
        for (int i = macs.length - 1; i >= 0; i--) {
            String item = macs[i];
            allData += item;
        }
        allData += modeId;

        String unitIdStr;
        /**
         * 数据规则
         */
        if (isContinue){
            //高4位为计数，低2位为单位
            unitIdStr = Integer.toHexString(0x00ff & (unitId & 0x03|pageSize<<4 & 0xff));
        }else if(isComplete){
            //高4位置为F，低2位为单位
            unitIdStr = Integer.toHexString(0xf0 | unitId & 0x03);
        }else {
            unitIdStr =  Integer.toHexString(unitId);
        }
        LogUtils.i(TAG,"unitStr:"+ unitIdStr);
        if (unitIdStr.length() == 1) {
            unitIdStr = "0" + unitIdStr;
        }
        allData += unitIdStr;
        allData += appMacsData;

        // Seconds since the epoch, written as four bytes low byte first: 0x12345678 becomes
        // "78563412"; bits above 32 are dropped. With a two-character modeId the total is
        // 12+2+2+6+8 = 30 hex digits.
        long time = Calendar.getInstance().getTimeInMillis();
        long timeSec = time / 1000;
        allData += String.format("%02X",(timeSec & 0xff));
        allData += String.format("%02X",((timeSec >> 8) & 0xff));
        allData += String.format("%02X",((timeSec >> 16) & 0xff));
        allData += String.format("%02X",((timeSec >> 24) & 0xff));

        String uuidStr = ConvertUtils.strToUuid(allData);
        if (TextUtils.isEmpty(uuidStr)) {
            return null;
        } else {
            LogUtils.d(TAG, "buildUuidQS1时数据为:" + uuidStr);
            try {
                return UUID.fromString(uuidStr);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i(TAG, "buildUuidQS1时总数据异常:" + allData);
                return null;
            }
        }
    }
    /**
     * uuid= mac倒序(12位)+02（2位）+ModeId（2位）+单位ID（2位）+手机mac后三字节倒序（6位）+补零 （6位）
     *
     * @param mac     手环的mac
     * @param appMac1 手机的mac1
     * @param modeId  每件商品的唯一ID
     * @param unitId  单位id
     */
    public static UUID buildUuidFoodiet(String mac, String appMac1, String modeId, int unitId) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "buildUuidFoodiet时mac为空");
            return null;
        }
        String[] macs = mac.split(":");
        if (macs == null || macs.length != 6) {
            LogUtils.i(TAG, "buildUuidFoodiet时mac数据异常:"+ mac);
            return null;
        }
        String[] appMacs = appMac1.split(":");
        if(appMacs == null || appMacs.length != 6){
            LogUtils.i(TAG, "buildUuidFoodiet时APPmca数据异常:"+ mac);
            return null;
        }
        String appMacsData = appMacs[5]+ appMacs[4]+ appMacs[3];
        //设备MAC地址倒着
        String allData = "";
        for (int i = macs.length - 1; i >= 0; i--) {
            String item = macs[i];
            allData += item;
        }
        allData += "02";
        allData += modeId;


        // %02X pads to two uppercase digits (unitId 5 gives "05"), unlike the toHexString call in
        // the other builders; values above 0xff give more digits.
        allData += String.format("%02X",unitId);
        allData += appMacsData;


        // 12+2+2+2+6+6 gives 30 hex digits when modeId has two characters.
        allData += "000000";

        String uuidStr = ConvertUtils.strToUuid(allData);
        if (TextUtils.isEmpty(uuidStr)) {
            return null;
        } else {
            LogUtils.d(TAG, "buildUuidFoodiet时数据为:" + uuidStr);
            try {
                return UUID.fromString(uuidStr);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i(TAG, "buildUuidFoodiet时总数据异常:" + allData);
                return null;
            }
        }
    }
    /**
     * 转换外部传入的byte[]为int[],方便内部对数据做处理.
     *
     * @param values 外部传入的 byte[]
     * @return int[]
     */
    public static int[] bytesToIntArray(byte[] values) {
        // Null in gives null out; each element keeps its sign, so (byte)0xFF becomes -1, not 255.
        if (values == null) {
            return null;
        }

        int[] s = new int[values.length];

        for (int i = 0; i < values.length; i++) {
            s[i] = values[i];
        }
        return s;
    }

    /**
     * 将一个字节数组转换成十六进制的字符串
     *
     * @param bytes 传入的字节数组
     * @return String 字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        // Formatter treats a negative Byte as unsigned for %X, so {0x0A, (byte)0xFF} gives "0A FF
        // " with a space after every byte, including the last.
        StringBuilder str = new StringBuilder();
        for (byte b : bytes) {
            str.append(String.format("%02X ", b));
        }

        return str.toString();
    }

    /**
     * 将一个字节数组转换成byte的List集合
     *
     * @param datas 传入byte[]数据的hex值
     * @return ArrayList<Byte> 返回byte的List集合
     */
    public static ArrayList<Byte> bytesToList(byte[] datas) {
        // Null or empty input returns null rather than an empty list.
        if (datas != null && datas.length > 0) {
            int arrayLength = datas.length;
            ArrayList<Byte> list = new ArrayList<>(arrayLength);
            for (int i = 0; i < arrayLength; i++) {
                list.add(datas[i]);
            }

            return list;
        } else {
            return null;
        }
    }

    /**
     * Parses each colon-separated group as hex with no count check: "0A:FF" gives {10, 255}; a
     * non-hex group throws NumberFormatException.
     */
    public static int[] macToIntArray(String mac) {
        String[] sMac = mac.split(":");

        int[] iMac = new int[sMac.length];

        for (int i = 0; i < sMac.length; i++) {
            iMac[i] = Integer.parseInt(sMac[i], 16);
        }
        return iMac;
    }

    public static byte[] listToBytes(List<Byte> byteList) {
        // Null or empty list returns null; a null element throws NullPointerException when unboxed
        // below.
        if (byteList == null || byteList.isEmpty()) {
            return null;
        }

        int size = byteList.size();
        byte[] bytes = new byte[size];

        for (int j = 0; j < size; j++) {
            Byte aByte = byteList.get(j);
            byte b = aByte;
            bytes[j] = b;
        }
        return bytes;
    }

    /**
     * Same big-endian layout as intToBytes, for a long: longToBytes(0x0102, 2) gives {0x01, 0x02}.
     */
    public static byte[] longToBytes(long number, int len) {
        byte[] longBytes = new byte[len];
        for (int i = 0; i < len; i++) {
            long offset = number >> (i * 8);
            byte b = (byte) (offset & 0xff);

            int pos = len - i - 1;
            longBytes[pos] = b;
        }

        return longBytes;
    }

    /**
     * 分割字节数组，根据给定的头中尾部长度。按顺序进行提取，
     *
     * @param data        原始数据映射数组
     * @param firstLength 头长度
     * @param middleLength 中间长度
     * @return 返回处理数据的二维结果数组
     */
    public static ArrayList<byte[]> splitBytes(byte[] data, int firstLength, int middleLength) {

        // Chunk count is one head chunk plus the full middle chunks plus one for any remainder.
        // Length 11, first 4, middle 3: 7/3+1 = 3, remainder 1 adds one, so chunks of 4, 3, 3, 1.
        // A middleLength of 0 throws ArithmeticException once data is longer than the head.
        int arrayLength = 1;
        if (data.length > firstLength) {
            arrayLength = (data.length - firstLength) / middleLength + 1;
            if ((data.length - firstLength) % middleLength != 0) {
                arrayLength += 1;
            }
        }

        ArrayList<byte[]> list = new ArrayList<>(arrayLength);

        // Data no longer than firstLength is put in the list as the same array reference, not a
        // copy.
        if (arrayLength == 1) {
            list.add(data);
            return list;
        }

        int start = 0;

        for (int i = 0; i < arrayLength; i++) {
            int baoLength;
            if (i == 0) {
                baoLength = firstLength;
            } else if (i == (arrayLength - 1)) {
                // The last chunk takes what is left after the head and i-1 middle chunks: 11-4-2*3
                // = 1 in the example above; with no remainder this equals middleLength.
                baoLength = data.length - firstLength - Math.abs(i - 1) * middleLength;
            } else {
                baoLength = middleLength;
            }

            byte[] temp = new byte[baoLength];
            LogUtils.i(TAG, "splitArray--size:" + baoLength);
            System.arraycopy(data, start, temp, 0, baoLength);
            list.add(temp);
            start += baoLength;
        }
        return list;
    }

    /**
     * Each char is cut to its low 8 bits, so 'A' gives 0x41 and chars above 0xFF lose their high
     * byte; no charset encoding is used.
     */
    public static byte[] stringToBytes(String s) {
        char[] chars = s.toCharArray();
        byte[] bytes = new byte[chars.length];

        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            byte b = (byte) aChar;
            bytes[i] = b;
        }

        return bytes;
    }

    /**
     * 字符串转uuid。
     *
     * @param str 字符串数据。
     * @return uuid格式的字符串
     */
    public static String strToUuid(String str) {
        // Under 20 characters returns an empty string, which each builder in this class treats as
        // failure.
        if (TextUtils.isEmpty(str) || str.length() < 20) {
            LogUtils.i(TAG, "strToUuid时数据异常:" + str);
            return "";
        }
        StringBuilder sb = new StringBuilder(str);
        // Each insert shifts later text right, so positions 8, 13, 18 and 23 yield the 8-4-4-4
        // grouping; whatever follows lands in the last group, 12 digits for a 32-digit input.
        sb.insert(8, "-").insert(13, "-").insert(18, "-").insert(23, "-");
        return sb.toString();
    }

    /**
     * byte 转换为无符号整型。
     *
     * @param data byte对应的数值。
     * @return 信号的整型数值。
     */
    public static int byteToUnsignedInt(byte data) {
        // Masking undoes sign extension: (byte)0xFF gives 255 instead of -1.
        return (data & 0x0FF);
    }

    /**
     * 将两个字节转换为 无符号的int。
     *
     * @param highByte 高位。
     * @param lowByte  低位。
     * @return 转换后的int。
     */
    public static int twoBytesToInt(byte highByte, byte lowByte) {
        //高位转数值
        int highInt = ((highByte & 0x00ff) << 8);
        //低位转数值
        int lowIntValue = (lowByte & 0x00ff);
        // 0x12 and 0x34 give 0x1234 = 4660; the result always lies between 0 and 65535.
        return highInt + lowIntValue;
    }

    /**
     * 将三个字节转换为 无符号的int。
     *
     * @param highByte   高高位。
     * @param middleByte 高低位。
     * @param lowByte    低位。
     * @return 转换后的int。
     */
    public static int threeBytesToInt(byte highByte, byte middleByte, byte lowByte) {
        //高位转数值
        int highInt = (highByte & 0x00ff) << 16;
        //中间位转数值
        int middleInt = (middleByte & 0x00ff) << 8;
        //第三位转数值
        int lowIntValue = (lowByte & 0x00ff);
        // The result lies between 0 and 0xFFFFFF; bytes 0x01, 0x00, 0x00 give 65536.
        return highInt + middleInt + lowIntValue;
    }

    /**
     * 将四个字节转换为 无符号的long。
     *
     * @param highestByte 最高高位。
     * @param highByte    次高位。
     * @param middleByte  次低位。
     * @param lowByte     最低位。
     * @return 转换后的long。
     */
    public static long fourBytesToLong(byte highestByte, byte highByte, byte middleByte, byte lowByte) {
        //最高位转数值
        long baiXin = (long) (highestByte & 0x00ff) << 24;
        //高位转数值
        long shiXin = (long) (highByte & 0x00ff) << 16;
        //中间位转数值
        long geXin = (long) (middleByte & 0x00ff) << 8;
        //第三位转数值
        long geXinValue = (long) (lowByte & 0x00ff);
        // Each part is cast to long before shifting, so bytes 0xFF, 0, 0, 0 give 4278190080
        // instead of a negative int.
        return baiXin + shiXin + geXin + geXinValue;
    }
}
