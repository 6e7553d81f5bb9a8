package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.module.feature.common.util.storage.SpHelper
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver
import common.core.util.ui.toast.ToastMaker
import selnerex.wrist.core.cmd.WristCommanderImpl

/**
 * 心率区间: 设置最大心率(各心率区间按它的比例划分), 发给手环(2013), 手环确认后保存
 */
class NewHeartRateIntervalActivity : BaseActivity() {

    companion object {
        const val KEY_INTERVAL_VALUE = "key_define_heart_rate_interval_value"
        // 可选的最大心率范围是本构建的选择
        const val MIN_VALUE = 100
        const val MAX_VALUE = 220

        fun getCallIntent(context: Context): Intent {
            return Intent(context, NewHeartRateIntervalActivity::class.java)
        }
    }

    private val cmdStateReceiver by lazy { HeartRateIntervalReceiverFactory() }
    private val handler = Handler(Looper.getMainLooper())
    private var pendingValue = 0

    // 5 秒内手环没有回应就提示失败
    private val timeOutAction = Runnable {
        progressDialog.dismiss()
        ToastMaker.show(this, R.string.wristbandSetFail)
    }

    override val resId: Int
        get() = R.layout.activity_new_heart_rate_interval

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wristbandSetHeartRateInterval))
        val valueTv = findViewById<TextView>(R.id.intervalValueTv)
        val seekBar = findViewById<SeekBar>(R.id.intervalSeekBar)
        seekBar.max = MAX_VALUE - MIN_VALUE
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                valueTv.text = getString(R.string.heartRateIntervalValue, MIN_VALUE + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val saved = SpHelper.getInstance().getInt(KEY_INTERVAL_VALUE, 150)
        seekBar.progress = saved - MIN_VALUE
        valueTv.text = getString(R.string.heartRateIntervalValue, saved)

        cmdStateReceiver.onCMDStateListener = object : WristCmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(type: Int, intent: Intent?) {
                if (type != 2013) return
                handler.removeCallbacks(timeOutAction)
                progressDialog.dismiss()
                SpHelper.getInstance().getEditor().putInt(KEY_INTERVAL_VALUE, pendingValue).commit()
                finish()
            }

            override fun onCmdFailed(type: Int) {
                if (type != 2013) return
                handler.removeCallbacks(timeOutAction)
                timeOutAction.run()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(cmdStateReceiver, IntentFilter("action_cmd_state"))

        findViewById<TextView>(R.id.intervalSaveBtn).setOnClickListener {
            pendingValue = MIN_VALUE + seekBar.progress
            progressDialog.show()
            handler.postDelayed(timeOutAction, 5000L)
            WristCommanderImpl.getInstance(this).setMaxHeart(pendingValue)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cmdStateReceiver)
        super.onDestroy()
    }
}
