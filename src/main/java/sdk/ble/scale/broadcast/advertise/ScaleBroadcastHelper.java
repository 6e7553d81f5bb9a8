/*
 * Static entry points that start and stop broadcast measurement through the
 * BroadcastMeasureManager instance obtained for the given context.
 */
package sdk.ble.scale.broadcast.advertise;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import sdk.scale.measure.broadcast.service.BroadcastMeasureManager;

public class ScaleBroadcastHelper {

    private static final String TAG = "ScaleBroadcastService";

    /**
     * Does nothing when either the scale or the user is null; otherwise both are passed with the
     * GPS flag to startMeasure.
     */
    public static void startBroadcast(Context context, BleScale bleScale, BleUser bleUser, boolean isNotOpenGPS) {

        if (bleUser != null && bleScale != null){
            BroadcastMeasureManager.getInstance(context).startMeasure(bleScale,bleUser,isNotOpenGPS);
        }

    }

    public static void stopBroadcast(Context context) {

        // Stops measurement with no argument checks.
        BroadcastMeasureManager.getInstance(context).stop();
    }

}
