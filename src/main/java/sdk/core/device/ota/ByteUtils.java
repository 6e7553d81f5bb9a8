package sdk.core.device.ota;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

/**
 * byte 相关转换工具类
 */
public final class ByteUtils {

	private ByteUtils() {
	}

	/**
	 * 字节数组转换成字符串形式对(调试用) 
	 * format 是为了处理负数，用补码的形式表示出来
	 */
	public static String toHexString(byte[] ba, String separator) {
		if (ba == null || ba.length == 0)
			return "";
		StringBuilder str = new StringBuilder();
		Formatter formatter = new Formatter(str);
		// The first byte is written before the loop so the separator only goes between bytes. %02X
		// prints a negative byte as two hex digits, e.g. -1 gives "FF".
		formatter.format("%02X", ba[0]);
		for (int x = 1; x < ba.length; x++) {
			// A blank or whitespace-only separator is dropped, so " " turns {0x0A, 0xFF} into
			// "0AFF".
			if (separator != null && !separator.trim().isEmpty()) {
				str.append(separator);
			}
			formatter.format("%02X", ba[x]);
		}
		formatter.flush();
		formatter.close();
		return str.toString();
	}

	/**
	 * 字节数组转换为int 
	 */
	public static int bytesToInt(byte[] src, int offset) {
		int value;
		// Four bytes are decoded from offset. Fewer than 4 bytes from offset returns 0.
		if (src.length - offset < 4) {
			return 0;
		}
		// Little-endian, lowest byte first: {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513.
		value = (int) ((src[offset] & 0xFF)
				| ((src[offset + 1] & 0xFF) << 8)
				| ((src[offset + 2] & 0xFF) << 16)
				| ((src[offset + 3] & 0xFF) << 24));
		return value;
	}

	/**
	 * 按指定字符集把字节数组解码成字符串
	 */
	public static String decodeString(byte[] ba, String charsetName) throws UnsupportedEncodingException {
		return new String(ba, charsetName);
	}

	/**
	 * Utility method to convert a byte array to a string instead of printing
	 * e.g. [B@410030f0 it will print [1, 2, 3, 4]
	 * Primarily for debugging
	 */
	public static String toArrayString(byte[] array) {
		if (array == null) {
			return "null";
		}

		if (array.length == 0) {
			return "[]";
		}

		StringBuilder sb = new StringBuilder(array.length * 6);
		sb.append('[');
		sb.append(array[0]);

		for (int i = 1; i < array.length; i++) {
			sb.append(", ");
			sb.append(array[i]);
		}

		sb.append(']');
		return sb.toString();
	}

	public static boolean arraysEqual(byte[] a1, byte[] a2) {
		if (a1 == a2)
			return true;
		if (a1 == null || a2 == null)
			return false;

		if (a1.length != a2.length)
			return false;

		for (int i = 0; i < a1.length; i++) {
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}


	/**
	 * 16进制字符串到字节数组
	 */
	public static byte[] hexToBytes(String hexString) {
		byte[] bytes;
		String s;
		// A single digit is left-padded, so "A" gives {0x0A}. For longer input an odd trailing
		// digit is ignored, so "ABC" gives {0xAB}. "" gives an empty array.
		if (hexString.length() == 1) {
			s = "0" + hexString;
			bytes = new byte[s.length() / 2];
		} else {
			bytes = new byte[hexString.length() / 2];
			s = hexString;
		}

		for (int i = 0; i < bytes.length; i++) {

			bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/**
	 * 返回给定字节数组的副本，其份数与给定字节数组相同，但顺序相反。
	 * @param arr 字节数组
	 * @return 返回给定字节数组的副本，其份数与给定字节数组相同，但顺序相反。
	 */
	public static byte[] reversedCopy(byte[] arr) {
		if (arr == null) {
			return null;
		}
		byte[] result = new byte[arr.length];
		int j = arr.length;
		// j walks down from the last index while x walks up. An empty array gives a new empty
		// array.
		for (int x = 0; --j >= 0; x++) {
			result[j] = arr[x];
		}
		return result;
	}

	/**
	 * 反转给定字节数组中从开始索引到结束索引的字节
	 * @param arr   字节数组
	 * @param start 开始索引
	 * @param end   结束索引
	 * @return 反转后的字节数组
	 */
	public static byte[] reverseRange(byte[] arr, int start, int end) {
		// Swaps in place with end inclusive. The same array is modified and returned.
		for (; start < end; start++, end--) {
			byte temp = arr[end];
			arr[end] = arr[start];
			arr[start] = temp;
		}
		return arr;
	}

}
