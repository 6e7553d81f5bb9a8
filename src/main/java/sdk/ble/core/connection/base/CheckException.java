/*
 * Defines integer check codes, grouped in tens from 1200 to 1243, and a helper that logs a code
 * and sends it as an extra on a local broadcast.
 */
package sdk.ble.core.connection.base;

import android.content.Context;
import android.content.Intent;

import sdk.ble.common.utils.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CheckException {

    /**
     * Plain int codes; showCheckException accepts any int, not only these constants.
     */
    public static final int CODE_1200 = 1200;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1203 = 1203;


    public static final int CODE_1210 = 1210;
    public static final int CODE_1211 = 1211;
    public static final int CODE_1213 = 1213;
    public static final int CODE_1212 = 1212;


    public static final int CODE_1220 = 1220;
    public static final int CODE_1221 = 1221;
    public static final int CODE_1222 = 1222;
    public static final int CODE_1223 = 1223;


    public static final int CODE_1230 = 1230;
    public static final int CODE_1231 = 1231;
    public static final int CODE_1233 = 1233;
    public static final int CODE_1232 = 1232;


    public static final int CODE_1240 = 1240;
    public static final int CODE_1242 = 1242;
    public static final int CODE_1243 = 1243;


    /**
     * Receivers register for this action and read the code from EXTRA_CHECK_CODE; unlike the
     * connection broadcasts, it carries no device address.
     */
    public static final String ACTION_CHECK_EXCEPTION = "ACTION_BLE_CHECK_EXCEPTION";
    public static final String EXTRA_CHECK_CODE = "EXTRA_BLE_CHECK_CODE";

    /**
     * Logs the check error code and broadcasts it locally.
     */
    public static void showCheckException(Context context, int code) {
        // The code is logged before the broadcast, so it is recorded even when no receiver is
        // registered.
        LogUtils.log("CheckException", "CheckException code:" + code);
        final Intent intent = new Intent(ACTION_CHECK_EXCEPTION);
        intent.putExtra(EXTRA_CHECK_CODE, code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
