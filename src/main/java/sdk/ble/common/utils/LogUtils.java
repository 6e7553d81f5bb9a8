/*
 * Joins any arguments into one space-separated line and sends it to logcat under a fixed tag and,
 * separately, to an optional LogCallback. All the public aliases end in one of the five level
 * methods, which all go through write. For levels below WARN, logcat output depends on isDebug,
 * while the callback filters by its own getLogLevel.
 */
package sdk.ble.common.utils;

import android.util.Log;

import core.ble.device.log.LogCallback;

/**
 * 日志工具：App 与 SDK 共用的唯一日志类，各模块的 Logger/LogUtil/BleLog/ScaleLogger 等名字都指向它
 */
public final class LogUtils {

    private static final String TAG = "brabelix";

    /** 是否打印调试日志 */
    public static boolean isDebug = true;

    private LogUtils() {
    }

    /**
     * A null array gives "null". Byte arrays are shown as hex and everything else through
     * String.valueOf, so join("rx", new byte[]{1, -128}) gives "rx 01 80".
     */
    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg instanceof byte[] ? toHexString((byte[]) msg) : String.valueOf(msg));
        }
        return sb.toString();
    }

    /** 日志回调 (如 BleLogUploader 把日志写进文件): 收到不低于它的级别的每一行 */
    private static LogCallback logCallback;

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    private static void write(int priority, Object... msgs) {
        // With isDebug false, v, d and i lines stay out of logcat while w and e still print.
        if (isDebug || priority >= Log.WARN) {
            Log.println(priority, TAG, join(msgs));
        }
        // The field is read once, so the null check and the calls use the same callback even if
        // setLogCallback runs in between.
        LogCallback callback = logCallback;
        // The callback ignores isDebug: one whose getLogLevel is Log.INFO gets i, w and e lines
        // but not v or d.
        if (callback != null && priority >= callback.getLogLevel()) {
            callback.onLog(join(msgs));
        }
    }

    public static void v(Object... msgs) {
        write(Log.VERBOSE, msgs);
    }

    public static void d(Object... msgs) {
        write(Log.DEBUG, msgs);
    }

    public static void i(Object... msgs) {
        write(Log.INFO, msgs);
    }

    public static void w(Object... msgs) {
        write(Log.WARN, msgs);
    }

    public static void e(Object... msgs) {
        write(Log.ERROR, msgs);
    }

    /**
     * Each of these aliases passes its arguments unchanged to d.
     */
    public static void log(Object... msgs) {
        d(msgs);
    }

    public static void print(Object... msgs) {
        d(msgs);
    }

    public static void debug(Object... msgs) {
        d(msgs);
    }

    public static void logDebug(Object... msgs) {
        d(msgs);
    }

    public static void logMessage(Object... msgs) {
        d(msgs);
    }

    public static void logText(Object... msgs) {
        d(msgs);
    }

    public static void logData(Object... msgs) {
        d(msgs);
    }

    public static void logEvent(Object... msgs) {
        d(msgs);
    }

    public static void logStatus(Object... msgs) {
        d(msgs);
    }

    public static void logVerbose(Object... msgs) {
        v(msgs);
    }

    public static void info(Object... msgs) {
        i(msgs);
    }

    public static void logInfo(Object... msgs) {
        i(msgs);
    }

    public static void iWithTag(Object... msgs) {
        i(msgs);
    }

    public static void warn(Object... msgs) {
        w(msgs);
    }

    public static void error(Object... msgs) {
        e(msgs);
    }

    public static void logError(Object... msgs) {
        e(msgs);
    }

    /** 字节数组转十六进制字符串，如 "0A FF" */
    public static String toHexString(byte[] data) {
        // A null array gives an empty string here, unlike join's "null".
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 prints as FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static String toHex(byte[] data) {
        return toHexString(data);
    }

    public static String bytesToHex(byte[] data) {
        return toHexString(data);
    }

    /**
     * Like the other aliases, returns hex digits, not the bytes decoded as text.
     */
    public static String bytesToString(byte[] data) {
        return toHexString(data);
    }
}
