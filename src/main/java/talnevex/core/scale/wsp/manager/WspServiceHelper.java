/*
 * Static shortcuts that look up WspServiceManager's shared instance for the given context on every
 * call and forward to it.
 */
package talnevex.core.scale.wsp.manager;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class WspServiceHelper {
    public static void resetScale(Context context) {
        WspServiceManager.getInstance(context).resetScale();
    }

    public static void sendWifiScanCommand(Context context) {
        WspServiceManager.getInstance(context).sendWifiScanCommand();
    }

    public static void disconnect(Context context) {
        WspServiceManager.getInstance(context).disconnect();
    }

    /**
     * The scale and user arguments are passed on in the order the manager's startSession expects.
     */
    public static void startSession(Context context, BleScale scale, BleUser user) {
        WspServiceManager.getInstance(context).startSession(context, scale, user);
    }
}
