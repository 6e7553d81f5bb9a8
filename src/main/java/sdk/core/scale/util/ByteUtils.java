/*
 * Static helpers for protocol frames. They read unsigned and multi-byte values, write ints as
 * fixed-width big-endian bytes, convert between arrays, lists and UTF-8 text, and cut payloads
 * into packets. Many methods are aliases of one implementation, so changing toInt, toBytes,
 * toByteArray, splitBytes or the LogUtils hex helper changes every alias.
 */
package sdk.core.scale.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;

/**
 * 字节工具类：协议帧的拆分、拼接与数值转换（多字节数值均为高位在前）
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** 无符号字节 */
    public static int byteToInt(byte b) {
        // Masking drops sign extension, so byte -1 becomes 255.
        return b & 0xFF;
    }

    public static int byteToUnsigned(byte b) {
        return byteToInt(b);
    }

    public static int toUnsignedByte(byte b) {
        return byteToInt(b);
    }

    /** 两个字节（高位，低位）转无符号 int */
    public static int toInt(byte high, byte low) {
        // Example: high 0x12 and low 0xFF give 0x12FF = 4863; masking keeps a negative low byte
        // from filling the high bits.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int bytesToInt(byte high, byte low) {
        return toInt(high, low);
    }

    public static int twoBytesToInt(byte high, byte low) {
        return toInt(high, low);
    }

    /**
     * Returns toInt's unsigned range 0..65535, so 0xFF 0xFF gives 65535, not -1.
     */
    public static int bytesToShort(byte high, byte low) {
        return toInt(high, low);
    }

    /** 三个字节（高位在前）转 int */
    public static int threeBytesToInt(byte high, byte mid, byte low) {
        return ((high & 0xFF) << 16) | ((mid & 0xFF) << 8) | (low & 0xFF);
    }

    /** 四个字节（高位在前）转 long */
    public static long bytesToLong(byte b3, byte b2, byte b1, byte b0) {
        // The top byte is widened to long before shifting, so 0xFF in b3 yields a positive
        // 4278190080.
        return ((long) (b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
    }

    /** 从 offset 起 length 个字节，低位在前 */
    public static long bytesToLong(byte[] data, int offset, int length) {
        long value = 0;
        // Walks back from the last byte, so data[offset] ends least significant: bytes 01 02 give
        // 0x0201 = 513.
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    /** int 转 length 个字节，高位在前 */
    public static byte[] toBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Fills from the end 8 bits at a time: 0x1234 with length 3 gives 00 12 34, and -1
            // with length 2 gives FF FF.
            bytes[length - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] intToBytes(int value, int length) {
        return toBytes(value, length);
    }

    /** 字符串的 UTF-8 字节 */
    public static byte[] toBytes(String str) {
        // Null gives an empty array instead of failing.
        return str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] stringToBytes(String str) {
        return toBytes(str);
    }

    public static String bytesToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** 每个字节转无符号 int */
    public static int[] toIntArray(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        return values;
    }

    public static byte[] toByteArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static byte[] listToBytes(List<Byte> list) {
        return toByteArray(list);
    }

    public static ArrayList<Byte> toByteList(byte[] data) {
        ArrayList<Byte> list = new ArrayList<>(data.length);
        for (byte b : data) {
            list.add(b);
        }
        return list;
    }

    /** 拆包：第一包 firstSize 个字节，其余每包 size 个字节 */
    public static ArrayList<byte[]> splitBytes(byte[] data, int firstSize, int size) {
        ArrayList<byte[]> chunks = new ArrayList<>();
        int offset = 0;
        int chunkSize = firstSize;
        // Both sizes must be positive for offset to advance. Example: 10 bytes with firstSize 4
        // and size 3 give chunks of 4, 3 and 3; empty input gives an empty list.
        while (offset < data.length) {
            int len = Math.min(chunkSize, data.length - offset);
            byte[] chunk = new byte[len];
            System.arraycopy(data, offset, chunk, 0, len);
            chunks.add(chunk);
            offset += len;
            chunkSize = size;
        }
        return chunks;
    }

    public static ArrayList<byte[]> splitIntoChunks(byte[] data, int firstSize, int size) {
        return splitBytes(data, firstSize, size);
    }

    /** "AA:BB:CC:DD:EE:FF" 转 6 个无符号值 */
    public static int[] parseMac(String mac) {
        // The result length follows the number of colon-separated parts; a part that is not hex
        // throws NumberFormatException.
        String[] parts = mac.split(":");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i], 16);
        }
        return values;
    }

    /** 十六进制串，字节间以空格分隔，如 "0A FF" */
    public static String toHexString(byte[] data) {
        return LogUtils.toHexString(data);
    }

    public static String bytesToHex(byte[] data) {
        return LogUtils.toHexString(data);
    }

    public static String bytesToHexString(byte[] data) {
        return LogUtils.toHexString(data);
    }
}
