/*
 * Static helpers that move data between byte arrays, hex text, strings, lists and integers in the
 * byte orders the wrist protocol code needs. Multi-byte readers combine unsigned bytes, big-endian
 * in the bytesToUnsigned methods and with the last byte most significant in bytesToInt, while
 * intToBytes writes big-endian. splitBytes cuts an outgoing buffer into one head-sized chunk
 * followed by content-sized chunks. No method keeps state, and several return null rather than an
 * empty value on empty or failing input.
 */
package selnerex.core.wrist.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;

public class ConvertUtils {
    private static final String TAG = "ConvertUtils";

    /**
     * @brief：Converts byte arrays to hexadecimal characters
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            // Each byte becomes two upper-case digits plus a space, so {0x0A, (byte)0xFF} gives
            // "0A FF " with a trailing space.
            stringBuilder.append(String.format("%02X ", b));
        }
        return stringBuilder.toString();
    }

    /**
     * @brief：string to hex
     */
    public static String stringToHex(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            // Digits are not zero-padded, so 'A' adds "41" while a tab character adds only "9".
            str = str + Integer.toHexString(ch);
        }
        return str;
    }

    public static ArrayList<Byte> bytesToList(byte[] data) {
        // Null or empty input yields null, not an empty list.
        if (data == null || data.length <= 0)
            return null;
        int size = data.length;
        ArrayList<Byte> listdata = new ArrayList<Byte>(size);
        for (int i = 0; i < size; i++) {
            listdata.add(data[i]);
        }
        return listdata;
    }

    public static int bytesToUnsignedShort(byte bHigh, byte bLow) {
        int iHigh, iLow;
        iHigh = unsignedByteToInt(bHigh);
        iLow = unsignedByteToInt(bLow);
        // Big-endian: bHigh=0x01, bLow=0xF4 gives 1*256 + 244 = 500.
        return iHigh * 256 + iLow;
    }

    public static int unsignedByteToInt(byte b) {
        int iResult;
        // Adding 256 before the modulo maps negative bytes into 0..255, so (byte)0xFF, which is
        // -1, becomes 255.
        iResult = (b + 256) % 256;
        return iResult;
    }

    public static int bytesToUnsignedInt3(byte bHigh, byte bMiddle, byte bLow) {
        int iHigh, iMiddle, iLow;
        iHigh = unsignedByteToInt(bHigh);
        iMiddle = unsignedByteToInt(bMiddle);
        iLow = unsignedByteToInt(bLow);
        // bHigh=0x01, bMiddle=0x00, bLow=0x02 gives 65536 + 0 + 2 = 65538.
        return (iHigh << 16) + (iMiddle << 8) + iLow;
    }

    /**
     * @param start Include the start position
     * @param end   Not included in the end location
     * @brief：Intercepts the byte array
     */
    public static byte[] subBytes(byte src[], int start, int end) {
        byte[] result = null;
        if (src == null || src.length < start || src.length < end) {
            return result;
        }
        // An empty or reversed range returns null; otherwise subBytes({1,2,3,4}, 1, 3) copies
        // indexes 1 and 2 to give {2,3}.
        if (end - start < 1) {
            return null;
        }
        result = new byte[end - start];
        for (int i = 0; i < src.length; i++) {
            if (i >= end) {
                break;
            }
            if (i >= start) {
                result[i - start] = src[i];
            }
        }
        return result;
    }

    /**
     * @return Converts a hexadecimal string to a string in a readable format
     */
    public static String hexStringToString(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Removing spaces lets output of bytesToHexString be passed straight back in; an odd
        // trailing digit is dropped by the division below.
        hexString = hexString.replace(" ", "");
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        String str = "";
        for (int i = 0; i < len; i++) {
            try {
                int start = i * 2;
                int end = start + 2;
                // A pair that is not valid hex is logged and its byte is left as 0, so decoding
                // carries on.
                bytes[i] = (byte) (Integer.parseInt(hexString.substring(start, end), 16) & 0xFF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            str = new String(bytes, "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return str;
    }

    /**
     * @param byteNum Bytes occupied
     * @brief：Forward converts an int data to an array of bytes
     */
    public static byte[] intToBytes(int values, int byteNum) {
        byte[] bytes = new byte[byteNum];
        for (int i = 0; i < byteNum; i++) {
            // The lowest byte of values goes last, so intToBytes(500, 2) gives {0x01, 0xF4};
            // higher bytes that do not fit byteNum are dropped.
            bytes[byteNum - i - 1] = (byte) ((values >> 8 * i) & 0xFF);
        }
        return bytes;
    }

    /**
     * @brief：Break down an array, return the fragmentation of the array
     */
    public static ArrayList<byte[]> splitBytes(byte[] array, int splitSize, int mgsSize) {
        int headSize = splitSize;
        int contentSize = mgsSize;
        int size;
        if (array.length > headSize) {
            // One head chunk plus ceiling((length - headSize) / contentSize) content chunks:
            // length 11, head 4, content 3 gives 7/3 + 1 = 3, plus 1 for the remainder, making 4.
            size = (array.length - headSize) / contentSize + 1;
            if ((array.length - headSize) % contentSize != 0) ++size;
        } else {
            size = 1;
        }
        LogUtils.log(TAG, "splitArray--mgsSize:" + size);
        ArrayList<byte[]> arrays = new ArrayList<>(size);
        if (size == 1) {
            // The input array itself is returned in the list, not a copy.
            arrays.add(array);
            return arrays;
        }
        int lastPosition = 0;
        for (int i = 0; i < size; i++) {
            int mSize;
            if (i == 0) {
                if (size == 1 && array.length < headSize) {
                    mSize = array.length;
                } else {
                    mSize = headSize;
                }
            } else if (i == size - 1) {
                // For the 11-byte example the last chunk holds 11 - 4 - 3*2 = 1 byte.
                mSize = array.length - headSize - contentSize * Math.abs(i - 1);
            } else {
                mSize = contentSize;
            }

            // Buffers are allocated at full head or content size, so a short final chunk is padded
            // with zero bytes after its copied data.
            byte[] bytes = new byte[i == 0 ? headSize : contentSize];
            LogUtils.log(TAG, "splitArray--size:" + mSize);
            System.arraycopy(array, lastPosition, bytes, 0, mSize);
            arrays.add(bytes);
            lastPosition += mSize;
        }
        return arrays;
    }

    public static byte[] listToBytes(List<Byte> data) {
        // Null or empty input yields null, not an empty array.
        if (data == null || data.isEmpty()) return null;
        int length = data.size();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = data.get(i);
        }
        return bytes;
    }

    /**
     * @brief：A string is converted to UTF-8 encoded byte form
     */
    public static byte[] stringToBytes(String str) {
        return stringToBytesWithCharset(str, "UTF-8");
    }

    /**
     * @param str     String to be converted
     * @param charset Character set encoding
     * @brief：Convert a string to a byte form of the specified character set encoding
     */
    public static byte[] stringToBytesWithCharset(String str, String charset) {
        try {
            // Null is returned only when the charset name is unsupported; UTF-8 is always
            // available in Java, so stringToBytes does not take that path.
            return str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Reads byteSize bytes starting at offset, the last byte being the most significant
    public static int bytesToInt(byte[] src, int offset, int byteSize) {
        int value;
        int temp;
        value = 0;
        for (int i = (offset + byteSize - 1), j = 0; j < byteSize; i--, j++) {
            temp = src[i] & 0x000000FF;
            // src={(byte)0xF4, 0x01}, offset 0, byteSize 2 reads 0x01 then 0xF4 to give 500; with
            // byteSize 4 a set top bit makes the result negative.
            value = value << 8 | temp;
        }
        return value;
    }
}
