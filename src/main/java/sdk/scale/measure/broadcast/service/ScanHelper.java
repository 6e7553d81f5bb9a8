/*
 * Static shortcuts that forward a scan start, passing its flag through unchanged, and a release to
 * the KitchenScaleManager instance obtained for the given context.
 */
package sdk.scale.measure.broadcast.service;

import android.content.Context;

import talnevex.ble.scale.measure.foodscale.KitchenScaleManager;

public class ScanHelper {
    private static final String TAG = "megafitOmegafit00o";

    public static void startScan(Context context, Boolean userDoubleFunction) {
        KitchenScaleManager.getInstance(context).startScan(userDoubleFunction);
    }

    public static void release(Context context) {
        KitchenScaleManager.getInstance(context).release();
    }
}
