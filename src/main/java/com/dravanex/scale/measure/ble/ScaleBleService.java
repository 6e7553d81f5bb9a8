/*
 * Queues connect and disconnect requests for the standard Bluetooth scale and runs them against
 * the BleScaleSession singleton. startConnect and disconnect each wrap an action string in an
 * Intent. onHandleWork matches that action and either opens a session with the scale and user or
 * closes the session.
 */
package com.dravanex.scale.measure.ble;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import sdk.ble.common.base.service.BaseBleService;
import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.connect.ble.standard.BleScaleSession;

/**
 * @desc：蓝牙秤服务，管理蓝牙连接和断开
 */
public class ScaleBleService extends BaseBleService {

  /**
   * 开始蓝牙连接
   *
   * @param context 上下文
   * @param bleUser 用户数据
   * @param bleScale 秤对象
   */
  public static void startConnect(Context context, BleScale bleScale, BleUser bleUser) {
    Intent work = new Intent("ACTION_SCALE_BLE_START_CONNECT");
    work.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
    work.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
    // Both helpers share job id 10002, as JobIntentService needs one id per service class, and the
    // extra keys are the same strings the handler reads back.
    JobIntentService.enqueueWork(context, ScaleBleService.class, 10002, work);
  }

  /**
   *  断开蓝牙连接
   */
  public static void disconnect(Context context) {
    Intent work = new Intent("ACTION_SCALE_BLE_DISCONNECT");
    JobIntentService.enqueueWork(context, ScaleBleService.class, 10002, work);
  }

  @Override protected void onHandleWork(Intent intent) {
    LogUtils.log("ScaleBleService", "onHandleWork:" + intent.getAction());
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      case "ACTION_SCALE_BLE_START_CONNECT":
        // These keys must match the ones written in startConnect, because getParcelableExtra
        // returns null for a key that was never put.
        BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        BleScaleSession.getInstance(getApplicationContext())
            .startSession(getApplicationContext(), scale, user);
        break;
      case "ACTION_SCALE_BLE_DISCONNECT":
        BleScaleSession.getInstance(getApplicationContext()).close();
        break;
    }
  }
}
