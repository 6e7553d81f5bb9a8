package com.torravel.foreign.wrist.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.brabelix.R
import com.dravanex.wrist.model.WristAlarm
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver
import common.core.util.ui.toast.ToastMaker
import selnerex.wrist.core.cmd.WristCommanderImpl

/**
 * 编辑一个闹钟: 时间和重复的星期(周一到周日是 repeatDays 的第 1..7 位);
 * 保存时开着的闹钟先发给手环(2005), 手环确认后把改好的闹钟作为 "model" 返回
 */
class SetAlarmClockActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, data: AlarmClockBean): Intent {
            return Intent(context, SetAlarmClockActivity::class.java).putExtra("model", data)
        }
    }

    private lateinit var model: AlarmClockBean
    private val handler by lazy { SetAlarmClockHandler() }
    private val cmdStateReceiver by lazy { SetAlarmClockReceiverFactory() }
    private val dayChecks = ArrayList<CheckBox>()

    private val timeOutAction = Runnable {
        progressDialog.dismiss()
        ToastMaker.show(this, R.string.wristbandSetFail)
    }

    override val resId: Int
        get() = R.layout.activity_set_alarm_clock

    override fun initViews() {
        model = intent.getParcelableExtra("model") ?: AlarmClockBean()
        titleBar?.setTitle(getString(R.string.alarm_clock))
        val timePicker = findViewById<TimePicker>(R.id.alarmTimePicker)
        timePicker.setIs24HourView(true)
        timePicker.hour = model.hour
        timePicker.minute = model.minute
        val days = findViewById<LinearLayout>(R.id.alarmDaysLly)
        intArrayOf(R.string.HistoryViewController_calendar_Mon, R.string.HistoryViewController_calendar_Tues,
            R.string.HistoryViewController_calendar_Wed, R.string.HistoryViewController_calendar_Thur,
            R.string.HistoryViewController_calendar_Fri, R.string.HistoryViewController_calendar_Sat,
            R.string.HistoryViewController_calendar_Sun).forEachIndexed { i, res ->
            val check = CheckBox(this)
            check.text = getString(res)
            check.isChecked = model.repeatDays and (1 shl (i + 1)) != 0
            days.addView(check)
            dayChecks.add(check)
        }

        cmdStateReceiver.onCMDStateListener = object : WristCmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(type: Int, intent: Intent?) {
                if (type != 2005) return
                handler.removeCallbacks(timeOutAction)
                progressDialog.dismiss()
                finishWithModel()
            }

            override fun onCmdFailed(type: Int) {
                if (type != 2005) return
                handler.removeCallbacks(timeOutAction)
                timeOutAction.run()
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(cmdStateReceiver, IntentFilter("action_cmd_state"))

        findViewById<android.view.View>(R.id.alarmSaveBtn).setOnClickListener {
            model.hour = timePicker.hour
            model.minute = timePicker.minute
            var repeat = 0
            dayChecks.forEachIndexed { i, check -> if (check.isChecked) repeat = repeat or (1 shl (i + 1)) }
            model.repeatDays = repeat
            if (model.enabled) {
                val alarm = WristAlarm()
                alarm.setIndex(model.id + 1)
                alarm.setMinute(model.minute)
                alarm.setHour(model.hour)
                alarm.setOpen(true)
                alarm.setRepeat(model.repeatDays)
                progressDialog.show()
                handler.postDelayed(timeOutAction, 5000L)
                WristCommanderImpl.getInstance(this).setAlarm(alarm)
            } else {
                finishWithModel()
            }
        }
    }

    private fun finishWithModel() {
        setResult(Activity.RESULT_OK, Intent().putExtra("model", model))
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cmdStateReceiver)
        super.onDestroy()
    }
}
