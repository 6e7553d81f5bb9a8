/*
 * Hands out WristCmdStateReceiver instances as a no-argument function.
 */
package com.torravel.foreign.wrist.ui.activity

import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver as WristReceiver

/**
 * 接收器获取工具
 */
internal object HeartRateIntervalReceiverFactory : Function0<WristReceiver> {
  /**
   * Every call builds a new, unshared receiver.
   */
  override fun invoke(): WristReceiver {
    return WristReceiver()
  }
}
