/*
 * Shows a firmware-update prompt for the wrist device and reports what the user does with it
 * through local broadcasts. Callers launch it with createIntent, and initViews reads the title and
 * button text back from the intent extras. Showing the prompt, tapping the button and pressing
 * back each send a state code. A tap also requests the latest wristband version for the stored
 * model and, when both a device name and a download URL exist, opens WristUpdateActivity. The
 * screen finishes either way once the response arrives.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.dravanex.brabelix.R

import lib.ble.dfu.util.DfuNameUtils
import lib.core.common.net.api.wrist.WristApi
import lib.core.common.support.device.store.DeviceStore
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import com.torravel.foreign.base.view.activity.BaseActivity

class RemindDFUActivity : BaseActivity() {
    private val TAG = "RemindDFUActivity"
    private val mWristApi: WristApi by lazy { WristApi() }

    companion object {
        const val DIALOG_TITLE_STR = "dialog_title_str"
        const val DIALOG_BTN_STR = "dialog_btn_str"

        /**
         * Pairs each text with the extra key that initViews reads, so text passed any other way is
         * not shown.
         */
        fun createIntent(ctx: Context, msg: String, btnStr: String): Intent {
            return Intent(ctx, RemindDFUActivity::class.java)
                    .putExtra(DIALOG_TITLE_STR, msg)
                    .putExtra(DIALOG_BTN_STR, btnStr)
        }
    }

    override val resId: Int
        get() = R.layout.remind_dfu_ativity

    override fun initViews() {
        val titleStr = intent.getStringExtra(DIALOG_TITLE_STR)
        val btnStr = intent.getStringExtra(DIALOG_BTN_STR)
        val message = findViewById<TextView>(R.id.dfu_message)
        val submit = findViewById<TextView>(R.id.dfu_btn)

        // Announces the prompt as soon as the views are bound, before any click can send state 2.
        sendDfuState(1)
        message.text = titleStr
        submit.text = btnStr
        submit.setOnClickListener {
            sendDfuState(2)
            startOtaIfNeeded()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after the superclass handles back, so listeners still get state 3 while the screen
        // closes.
        sendDfuState(3)
    }

    // Broadcasts the dialog state: 1 shown, 2 button clicked, 3 back pressed
    private fun sendDfuState(state: Int) {
        // The action name is also the extra key, so receivers read the int state under that same
        // string.
        val intent = Intent("action_wrist_dfu")
        intent.putExtra("action_wrist_dfu", state)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun startOtaIfNeeded() {
        // Uses "0001" as the model when none has been saved.
        val model = SpHelper.getInstance().getString("key_wrist_internal_model", "0001")
        mWristApi.getWristVersion("Yolanda", model, 1)
                .subscribe(object : BaseSubscriber<WristVersionBean>() {
                    override fun onNext(t: WristVersionBean) {
                        super.onNext(t)
                        LogUtils.log(TAG, "startOTA:" + t)
                        val downUrl = t.wristbandUpgrade.downloadUrl
                        val wristNameStr = DeviceStore().getCurrentDevice()?.getDeviceName()
                        // Both values are needed for the update screen. If either is missing, the
                        // prompt simply closes without starting an update.
                        if (!TextUtils.isEmpty(wristNameStr) && !TextUtils.isEmpty(downUrl)) {
                            val dfuName = DfuNameUtils.toDfuName(wristNameStr)
                            startActivity(WristUpdateActivity.buildIntent(this@RemindDFUActivity,
                                    t.wristbandUpgrade.version.toString(), dfuName!!, "DfuTarg", downUrl, true))
                            finish()
                        } else {
                            finish()
                        }
                    }
                })
    }
}
