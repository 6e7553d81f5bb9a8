package sdk.ble.scale.broadcast.advertise;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class ScaleBroadcastHelper {

    private static final String TAG = "ScaleBroadcastService";

    /**
     * Nothing happens when either the scale or the user is null; the GPS flag is passed through
     * unchanged.
     */
    public static void startBroadcast(Context context, BleScale bleScale, BleUser bleUser, boolean isNotOpenGPS) {

        if (bleUser != null && bleScale != null){
            ScaleBroadcastManager.getInstance(context).startBroadcast(bleScale,bleUser,isNotOpenGPS);
        }

    }

    public static void stopBroadcast(Context context) {

        ScaleBroadcastManager.getInstance(context).stopBroadcast();
    }

}
