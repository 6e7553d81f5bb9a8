/*
 * Runs a firmware update through the Nordic DFU library and relays its progress to the view.
 * onStart registers one progress listener against the view's context, and unregisterListener
 * removes it. startUpdate builds a DfuServiceInitiator for the given device and zip path and
 * launches WristOTAService. The listener's callbacks then show the updating state, push
 * percentages and report failures. They share the hasComplete flag, which decides whether a later
 * error or disconnect is reported as a failure.
 */
package com.torravel.foreign.wrist.dfu

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.torravel.foreign.base.BasePresenter
import sdk.ble.common.utils.LogUtils

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class WristUpdatePresenter(view: WristUpdateView) : BasePresenter<WristUpdateView>(view) {
    private val TAG = "WristUpdatePresenter"

    override fun onStart() {
        super.onStart()

        DfuServiceListenerHelper.registerProgressListener(view.ctx, mDfuProgressListener)
    }

    fun startUpdate(mac: String, name: String, filePath: String) {
        // Packet receipt notifications are turned on only below API 23. For example, SDK 22 gives
        // true, and the value 12 then sets how many packets go between receipts.
        val isOldAndroid = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

        DfuServiceInitiator(mac).setDeviceName(name).setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(isOldAndroid)
            .setPacketsReceiptNotificationsValue(12)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setZip(null, filePath)
            .start(view.ctx, WristOTAService::class.java)
    }

    /**
     * Reset to false when a DFU process starts, and set to true only inside the delayed completion
     * block, so it stays false during the 200 ms after onDfuCompleted.
     */
    var hasComplete = false

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String?) {
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            if (hasComplete) {
                view.onUpdateFailed()
            }
        }

        override fun onDfuAborted(deviceAddress: String?) {
            view.onUpdateFailed()
        }

        override fun onDfuProcessStarting(deviceAddress: String?) {
            hasComplete = false
            view.showUpdating()
        }

        override fun onProgressChanged(
            deviceAddress: String?,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            view.setProgress(percent)
        }

        override fun onEnablingDfuMode(deviceAddress: String?) {
        }

        override fun onFirmwareValidating(deviceAddress: String?) {
        }

        override fun onDfuCompleted(deviceAddress: String?) {
            val handler = Handler(Looper.getMainLooper())

            // Runs on the main looper after 200 ms; the dismissal, the flag change and the
            // notification cancel all happen together in that block.
            handler.postDelayed({
                view.dismissProgress()

                hasComplete = true

                val notificationManager = view.ctx
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                notificationManager.cancel(283)
            }, 200)
        }

        override fun onError(deviceAddress: String?, error: Int, errorType: Int, message: String?) {
            LogUtils.e(TAG, "error:" + error + ";message:" + message)

            // Once completion has been recorded, errors are only logged and no failure reaches the
            // view.
            if (!hasComplete) {
                view.onUpdateFailed()
            }
        }
    }

    fun unregisterListener() {
        DfuServiceListenerHelper.unregisterProgressListener(view.ctx, mDfuProgressListener)
    }
}
