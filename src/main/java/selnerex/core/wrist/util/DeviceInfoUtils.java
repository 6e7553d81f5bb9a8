/*
 * Reads identifiers of the Android device: its ANDROID_ID, a shortened six-character form of it,
 * the build serial and the telephony device ID. Each call queries the platform afresh, and nothing
 * is cached.
 */
package selnerex.core.wrist.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfoUtils {

    public static String getAndroidId(Context mContext) {

        // Read through Settings.System with the ANDROID_ID key rather than Settings.Secure.
        return Settings.System.getString(mContext.getContentResolver(),
                Settings.System.ANDROID_ID);

    }

    public static String getLast6AndroidId(Context mContext) {
        String ANDROID_ID = getAndroidId(mContext);
        if (!ANDROID_ID.isEmpty()) {
            int length = ANDROID_ID.length();
            // Only the last six characters are kept, so "1a2b3c4d5e6f7a8b" becomes "6f7a8b"; IDs
            // of six characters or fewer come back unchanged.
            if (length > 6) {
                ANDROID_ID = ANDROID_ID.substring(length - 6, length);
            }
            return ANDROID_ID;

        }
        return ANDROID_ID;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getImei(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

}
