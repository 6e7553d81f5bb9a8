/*
 * Handles connect and disconnect work for the Lefu Bluetooth scale. A connect passes the intent's
 * scale and user to ScaleLefuBleManager, and a disconnect asks that manager to disconnect.
 */
package com.dravanex.scale.other.lefu.ble;

import android.content.Intent;

import sdk.ble.common.base.service.BaseBleService;
import sdk.ble.common.utils.LogUtils;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * @desc：乐福秤蓝牙服务
 */
public class ScaleLefuBleService extends BaseBleService {

  private static final String TAG = ScaleLefuBleService.class.getSimpleName();

  @Override protected void onHandleWork(Intent intent) {
    LogUtils.log(TAG, "onHandleWork:" + intent.getAction());
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      // These action strings are the same ones ScaleBleService puts on its intents. Which service
      // receives a given intent depends on the class it is enqueued for, not on the action.
      case "ACTION_SCALE_BLE_START_CONNECT":
        BleUser user = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
        BleScale scale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
        ScaleLefuBleManager.getInstance(getApplicationContext())
            .startConnect(getApplicationContext(), scale, user);
        break;
      case "ACTION_SCALE_BLE_DISCONNECT":
        ScaleLefuBleManager.getInstance(getApplicationContext()).disconnect();
        break;
    }
  }
}
