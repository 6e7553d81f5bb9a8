/*
 * Runs food-scale work on JobIntentService's background thread: a start action makes
 * KitchenScaleManager scan, and a disconnect action makes it release.
 */
package com.dravanex.scale.measure.broadcast;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import sdk.ble.common.utils.LogUtils;
import talnevex.ble.scale.measure.foodscale.KitchenScaleManager;

/**
 * @desc：营养秤广播测量服务，管理营养秤的广播连接和广播断开
 */
public class ScaleFoodBroadcastService extends JobIntentService {

  private static final String TAG = ScaleFoodBroadcastService.class.getSimpleName();

  @Override protected void onHandleWork(Intent intent) {
    LogUtils.log(TAG, "onHandleWork:" + intent.getAction());
    // Work without an action is ignored, and an unknown action matches no case.
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      case "ACTION_FOOD_BROADCAST_START_CONNECT":
        // The extra key is read exactly as spelled here, and when it is absent the scan starts
        // with false.
        boolean useDoubleFuntion = intent.getBooleanExtra(
            "EXTRA_USE_DOUBLE_FUNTION", false);
        KitchenScaleManager.getInstance(getApplicationContext())
            .startScan(useDoubleFuntion);
        break;
      case "ACTION_FOOD_BROADCAST_DISCONNECT":
        KitchenScaleManager.getInstance(getApplicationContext())
            .release();
        break;

    }
  }
}
