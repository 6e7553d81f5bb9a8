/*
 * Static shortcuts that forward a WiFi scan and session start or stop to the WspScaleManager
 * instance obtained for the given context.
 */
package scale.sdk.device.ble.wsp;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class WspScaleApi {
    public static void sendWifiScan(Context mContext) {
        WspScaleManager.getInstance(mContext).sendWifiScan();
    }
    public static void startSession(Context mContext, BleScale bleScale, BleUser bleUser){
        WspScaleManager.getInstance(mContext).startSession(mContext,bleScale,bleUser);
    }
    public static void stopSession(Context mContext){
        WspScaleManager.getInstance(mContext).stopSession();
    }
}
