/*
 * Handler that only passes each message on to the base class behaviour.
 */
package com.torravel.foreign.wrist.ui.activity

import android.os.Handler
import android.os.Message

/**
 * Binds to the creating thread's Looper.
 */
class SetAlarmClockHandler internal constructor() : Handler() {
  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
  }
}
