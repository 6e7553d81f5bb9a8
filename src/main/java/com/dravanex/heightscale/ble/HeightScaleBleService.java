/*
 * Turns connect and disconnect requests for the height scale into queued work. The static helpers
 * pack an action string into an Intent and enqueue it, and a connect request also carries the
 * scale and user as extras. onHandleWork reads the action back and forwards the request to the
 * HeightScaleBleManager singleton, which is obtained from the application context.
 */
package com.dravanex.heightscale.ble;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import sdk.ble.common.base.service.BaseBleService;
import sdk.ble.common.utils.LogUtils;

/**
 * @desc：蓝牙身高秤服务，管理蓝牙连接和断开
 */
public class HeightScaleBleService extends BaseBleService {


  /**
   * 开始蓝牙连接
   *
   * @param context 上下文
   * @param bleUser 用户数据
   * @param bleScale 秤对象
   */
  public static void startConnect(Context context, BleScale bleScale, BleUser bleUser) {
    Intent work = new Intent("ACTION_HEIGHT_SCALE_BLE_START_CONNECT");
    work.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
    work.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
    // Both helpers use job id 10009, because JobIntentService requires every enqueue for one
    // service class to share a single job id.
    JobIntentService.enqueueWork(context, HeightScaleBleService.class, 10009, work);
  }

  /**
   *  断开蓝牙连接
   */
  public static void disconnect(Context context) {
    Intent work = new Intent("ACTION_HEIGHT_SCALE_BLE_DISCONNECT");
    JobIntentService.enqueueWork(context, HeightScaleBleService.class, 10009, work);
  }

  @Override protected void onHandleWork(Intent intent) {
    LogUtils.log("HeightScaleBleService", "onHandleWork:" + intent.getAction());
    // An intent without an action is dropped after logging, and an action matching neither case
    // falls through the switch and does nothing.
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      case "ACTION_HEIGHT_SCALE_BLE_START_CONNECT":
        BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        HeightScaleBleManager.getInstance(getApplicationContext())
            .startConnect(getApplicationContext(), scale, user);
        break;
      case "ACTION_HEIGHT_SCALE_BLE_DISCONNECT":
        HeightScaleBleManager.getInstance(getApplicationContext()).disconnect();
        break;
    }
  }
}
