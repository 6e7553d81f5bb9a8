/*
 * Listens for "action_cmd_state" broadcasts and forwards each command's outcome to an optional
 * CmdStateListener. It reads a success flag, an operation type and a wrist command type, each
 * defaulting to false or 0 when absent. When no listener is set, outcomes are only logged.
 */
package com.torravel.foreign.wrist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import sdk.ble.common.utils.LogUtils

class WristCmdStateReceiver : BroadcastReceiver() {

    var onCMDStateListener: CmdStateListener? = null


    interface CmdStateListener {
        fun onCmdSuccess(type: Int, intent: Intent?)
        fun onCmdFailed(type: Int)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.action == "action_cmd_state") {
            val isSuccess = intent.getBooleanExtra("extra_cmd_state_issuc", false)
            val operationType = intent.getIntExtra("extra_cmd_state_type", 0)

            val wristCmdType = intent.getIntExtra("extra_wrist_cmd_type", 0)

            // Operation type 1 reports only failures and ignores successes. Type 2 reports both,
            // and passes the intent so the success handler can read further extras. Any other
            // type, including the default 0, is dropped.
            if (operationType == 1) {
                if (!isSuccess) {
                    onCMDStateListener?.onCmdFailed(wristCmdType)

                    LogUtils.d("WristCMDStateReceiver", "发送命令失败" + wristCmdType)
                }
            } else if (operationType == 2) {
                if (isSuccess) {
                    LogUtils.d("WristCMDStateReceiver", "发送命令成功" + wristCmdType)
                    onCMDStateListener?.onCmdSuccess(wristCmdType, intent)
                } else {
                    LogUtils.d("WristCMDStateReceiver", "发送命令失败" + wristCmdType)
                    onCMDStateListener?.onCmdFailed(wristCmdType)
                }
            }
        }
    }

}
