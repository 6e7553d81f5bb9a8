package com.dravanex.wrist.ble;

import android.content.Context;

import com.dravanex.wrist.model.WristDevice;

import blesdk.core.ble.manage.profile.BaseBleService;

public class WristBleService extends BaseBleService {
    private static final String TAG = "WristBleService";

    private static final int ERROR_CODE = 10004;

    /**
     * Delegates to the shared BaseBleService instance for this context; isDirectly is passed
     * through unchanged.
     */
    public static void connect(Context context, WristDevice device, boolean isDirectly) {
        BaseBleService.getInstance(context).connectDevice(device, isDirectly);
    }

    public static void disconnect(Context context) {
        BaseBleService.getInstance(context).disconnectDevice();
    }

    /**
     * Reports the connection state of that same shared instance.
     */
    public static int getState(Context context) {
        return BaseBleService.getInstance(context).getConnectionState();
    }

}
