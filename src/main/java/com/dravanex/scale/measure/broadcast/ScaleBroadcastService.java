/*
 * Starts and stops broadcast-based measuring on a body-fat scale through BroadcastMeasureManager.
 * startConnect packs the scale, the user and a flag for skipping the GPS permission check into a
 * start intent, then queues it under job id 10001. onHandleWork, which JobIntentService runs on a
 * background thread, unpacks these values and starts measuring. A disconnect action stops the
 * measurement instead.
 */
package com.dravanex.scale.measure.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import sdk.ble.common.utils.LogUtils;
import sdk.scale.measure.broadcast.service.BroadcastMeasureManager;

/**
 * @desc：体脂秤广播服务，管理体脂秤的广播连接和断开
 */
public class ScaleBroadcastService extends JobIntentService {

  /**
   * 开始连接
   *
   * @param context 上下文
   * @param isNotCheckGpsPermission 是否不检查GPS权限
   * @param bleUser 用户
   * @param originBleScale 秤对象
   */
  public static void startConnect(Context context, BleScale originBleScale, BleUser bleUser,
      boolean isNotCheckGpsPermission) {
    Intent work = new Intent("ACTION_BROADCAST_START_CONNECT");
    work.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", originBleScale);
    work.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
    work.putExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION",
        isNotCheckGpsPermission);
    JobIntentService.enqueueWork(context, ScaleBroadcastService.class, 10001, work);
  }


  @Override protected void onHandleWork(Intent intent) {
    LogUtils.log("ScaleBroadcastService", "onHandleWork:" + intent.getAction());
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      case "ACTION_BROADCAST_START_CONNECT":
        BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        // A missing flag reads as false, so ignoreGps stays false unless a caller passed true.
        boolean ignoreGps =
            intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION",
                false);
        // If either object is missing, no measurement starts and stopSelf() is called instead.
        if (user == null || scale == null) {
          stopSelf();
        } else {
          BroadcastMeasureManager.getInstance(getApplicationContext())
              .startMeasure(scale, user, ignoreGps);
        }
        break;
      case "ACTION_BROADCAST_DISCONNECT":
        // This action carries no extras, and the manager instance is only asked to stop.
        BroadcastMeasureManager.getInstance(getApplicationContext()).stop();
        break;
    }
  }
}
