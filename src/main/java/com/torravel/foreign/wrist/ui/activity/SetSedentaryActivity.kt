/*
 * Lets the user view and edit a wristband's sedentary reminder: whether it is on, the reminder
 * interval, the active time window and the repeat weekdays. On start, refreshUi loads the stored
 * settings string from preferences into model and timeStatus and paints the views. Each control
 * then edits model or timeStatus and calls saveAndPush, which saves the model, converts it to a
 * WristSedentary carrying a weekday bit mask, and sends it through WristCommanderImpl. Every push
 * shows the progress dialog and arms timeOutAction on mHandler. A command-state broadcast caught
 * by mCMDStateReceiver ends the wait through onSetFinished; otherwise the timeout shows a failure
 * toast and, after a switch change, flips the status back.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import selnerex.wrist.core.cmd.WristCommanderImpl
import sdk.ble.common.utils.LogUtils as Logger
import app.module.feature.common.util.storage.SpHelper as Prefs
import app.core.common.util.helper.text.StringUtils
import app.common.core.util.density.DensityUtil
import common.core.util.ui.toast.ToastMaker
import lib.common.core.theme.color.ThemeColorUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.WristBandSedentary
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver as CmdStateReceiver
import com.dravanex.wrist.model.WristSedentary
import com.dravanex.brabelix.R

import org.jetbrains.anko.textColor

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlin.math.pow

class SetSedentaryActivity : BaseActivity() {

    /**
     * Assigned only in refreshUi, so every listener and saveAndPush depend on initViews having
     * called refreshUi first.
     */
    lateinit var model: WristBandSedentary

    // one flag per weekday, Sunday first
    var timeStatus = intArrayOf(0, 0, 0, 0, 0, 0, 0)

    companion object {
        // Milliseconds the screen waits for a command-state broadcast after each push before
        // timeOutAction runs.
        const val TIME_OUT_MILLIS: Long = 5000

        fun newIntent(context: Context): Intent {
            return Intent(context, SetSedentaryActivity::class.java)
        }
    }

    /**
     * The lazy drawables are built on first access, so themeColor is read when themeColorBg is
     * first used, not when the activity is constructed.
     */
    val viewBgWhite by lazy {
        GradientDrawable().apply {
            setColor(Color.parseColor("#f4f4f4"))
            cornerRadius = 18f
        }
    }
    /**
     * Background for an unselected weekday; themeColorBg below marks a selected one.
     */
    val timeBg by lazy {
        GradientDrawable().apply {
            setColor(Color.parseColor("#DCDCDC"))
            cornerRadius = DensityUtil.dp2px(40f).toFloat()
        }
    }
    val themeColorBg by lazy {
        GradientDrawable().apply {
            setColor(themeColor)
            cornerRadius = DensityUtil.dp2px(40f).toFloat()
        }
    }


    /**
     * Set only by the switch listener and cleared by onSetFinished or timeOutAction, so only a
     * timed-out on/off change is undone; timed-out interval, window or weekday changes keep their
     * local values.
     */
    private var revertStatus = false

    /**
     * Runs only if no command-state broadcast cancels it within TIME_OUT_MILLIS. If an unconfirmed
     * switch change is pending, it inverts model.status and re-syncs the switch and the settings
     * panel to the new value.
     */
    val timeOutAction = Runnable {
        ToastMaker.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()
        if (!revertStatus) return@Runnable
        revertStatus = false
        val status = model.status
        model.status = !status
        findViewById<SwitchButton>(R.id.switchBtn).isChecked = model.status
        // Saved again so the stored settings match the reverted switch state.
        model.saveToPreferences()
        if (model.status) {
            findViewById<LinearLayout>(R.id.setLly).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.setLly).visibility = View.GONE
        }
    }

    private val mCMDStateReceiver by lazy { CmdStateReceiver() }

    override val resId: Int
        get() = R.layout.activity_set_sedentary

    override fun initViews() {
        refreshUi()

        // Both callbacks ignore requestId, so any command-state broadcast on this action ends the
        // current wait.
        mCMDStateReceiver.onCMDStateListener = (object : CmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(requestId: Int, data: Intent?) {
                onSetFinished()
            }

            override fun onCmdFailed(requestId: Int) {
                onSetFinished(R.string.wristbandSetFail)
            }
        })
        // The receiver is registered here and unregistered in onDestroy.
        val filter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, filter)

        if (model.status) {
            findViewById<LinearLayout>(R.id.setLly).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.setLly).visibility = View.GONE
        }
        findViewById<SwitchButton>(R.id.switchBtn).run {
            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    model.status = isChecked
                    if (isChecked) {
                        this@SetSedentaryActivity.findViewById<LinearLayout>(R.id.setLly).visibility = View.VISIBLE
                    } else {
                        this@SetSedentaryActivity.findViewById<LinearLayout>(R.id.setLly).visibility = View.GONE
                    }
                    // Marks the change so timeOutAction can undo it if the band does not answer in
                    // time.
                    revertStatus = true
                    saveAndPush()
                    // Besides the push, a local broadcast on BraceletSettingActivity.action is
                    // sent for each switch change.
                    val intent = Intent(BraceletSettingActivity.action)
                    LocalBroadcastManager.getInstance(this@SetSedentaryActivity.context).sendBroadcast(intent)
                }

                override fun onItemCheckedChanged(checkedId: Int, isChecked: Boolean) {

                }
            })
        }
        findViewById<BubbleSeekBar>(R.id.seekBar).run {
            setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(progress: Int, progressFloat: Float) {
                    // Maps progress 0..100 onto 15..180 minutes with integer division; for example
                    // progress 50 gives 15 + 8250 / 100 = 15 + 82 = 97.
                    model.timeSpace = 15 + (progress * (180 - 15) / 100)
                    this@SetSedentaryActivity.findViewById<TextView>(R.id.progressTv).text = StringUtils.getString(this@SetSedentaryActivity, R.string.sedentaryReminderTimeDescription, model.timeSpace.toString())
                }

                override fun onStartTrackingTouch(progress: Int, progressFloat: Float) {
                }

                // Pushes only when the drag ends, so intermediate progress values update model and
                // the label but are not sent.
                override fun onStopTrackingTouch(progress: Int, progressFloat: Float) {
                    saveAndPush()
                }
            })
        }
        // Type 1 edits the start of the window and type 2 the end; showTimePicker matches on these
        // values.
        findViewById<RelativeLayout>(R.id.startRly).setOnClickListener {
            showTimePicker(model, 1)
        }
        findViewById<RelativeLayout>(R.id.endRly).setOnClickListener {
            showTimePicker(model, 2)
        }
        // Each weekday view toggles its flag in timeStatus between 0 and 1, swaps its background
        // to match, and pushes the full settings at once.
        findViewById<TextView>(R.id.sunTv).run {
            setOnClickListener {
                if (timeStatus[0] == 0) {
                    timeStatus[0] = 1
                    background = themeColorBg
                } else {
                    timeStatus[0] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.monTv).run {
            setOnClickListener {
                if (timeStatus[1] == 0) {
                    timeStatus[1] = 1
                    background = themeColorBg
                } else {
                    timeStatus[1] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.tuesTv).run {
            setOnClickListener {
                if (timeStatus[2] == 0) {
                    timeStatus[2] = 1
                    background = themeColorBg
                } else {
                    timeStatus[2] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.wedTv).run {
            setOnClickListener {
                if (timeStatus[3] == 0) {
                    timeStatus[3] = 1
                    background = themeColorBg
                } else {
                    timeStatus[3] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.thusTv).run {
            setOnClickListener {
                if (timeStatus[4] == 0) {
                    timeStatus[4] = 1
                    background = themeColorBg
                } else {
                    timeStatus[4] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.friTv).run {
            setOnClickListener {
                if (timeStatus[5] == 0) {
                    timeStatus[5] = 1
                    background = themeColorBg
                } else {
                    timeStatus[5] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
        findViewById<TextView>(R.id.satTv).run {
            setOnClickListener {
                if (timeStatus[6] == 0) {
                    timeStatus[6] = 1
                    background = themeColorBg
                } else {
                    timeStatus[6] = 0
                    background = timeBg
                }
                saveAndPush()
            }
        }
    }


    /**
     * Only types 1 and 2 change anything; for any other type the picked time is discarded and
     * nothing is pushed.
     */
    fun showTimePicker(model: WristBandSedentary, type: Int) {
        val dialog = TimePickerDialog.Builder()
                .setOnTimeSetListener(object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(hour: Int, minute: Int) {
                        if (type == 1) {
                            model.startHour = hour
                            model.startMinute = minute
                            findViewById<TextView>(R.id.startTv).text = model.startTimeText
                            saveAndPush()
                        } else if (type == 2) {
                            model.endHour = hour
                            model.endMinute = minute
                            findViewById<TextView>(R.id.endTv).text = model.endTimeText
                            saveAndPush()
                        }
                    }
                })
                .setTheme(themeColor)
                .setContext(this)
                .build()
        dialog.show()
    }

    //数据状态序列化
    fun serializeTimeStatus(): String {
        val sb = StringBuffer()
        for (i in timeStatus.indices) {
            sb.append(timeStatus[i])
            if (i != 6) {
                sb.append(",")
            }
        }
        return sb.toString()
    }

    private fun refreshUi() {
        // An empty or missing entry, or one parseSedentary rejects, falls back to
        // WristBandSedentary.defaultValue().
        val str = Prefs.getInstance().getString("key_wrist_band_set_sedentary", null)
        if (StringUtils.isNotEmpty(str)) {
            val b = parseSedentary(str!!)
            model = if (b != null) {
                b
            } else {
                WristBandSedentary.defaultValue()
            }
        } else {
            model = WristBandSedentary.defaultValue()
        }

        // dropLastWhile removes trailing empty pieces. Flags missing from a shorter list keep
        // their current values in timeStatus.
        val timerStrs = model.repeatTime.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        for (index in 0..timerStrs.size - 1) {
            this.timeStatus[index] = timerStrs[index].toInt()
        }

        titleBar?.setTitle(getString(R.string.wristbandSetSedentaryReminder))

        findViewById<TextView>(R.id.progressTv).apply {
            textColor = themeColor
            setTextSize(18f)
            text = StringUtils.getString(this@SetSedentaryActivity, R.string.sedentaryReminderTimeDescription, model.timeSpace.toString())
        }
        findViewById<SwitchButton>(R.id.switchBtn).apply {
            isChecked = model.status
            setThemeColor(this@SetSedentaryActivity.themeColor)
        }
        findViewById<BubbleSeekBar>(R.id.seekBar).apply {
            setBgColor(ThemeColorUtils.getBgColor(context))
            setThemeColor(this@SetSedentaryActivity.themeColor)
            // Inverse of the listener's mapping; 97 minutes gives (97 - 15) * 100 / 165 ≈ 49.7, so
            // the thumb returns to nearly the same spot.
            setProgress((model.timeSpace.toFloat() - 15) * 100 / (180 - 15))
        }
        findViewById<LinearLayout>(R.id.timeLly).apply {
            background = viewBgWhite
        }
        findViewById<TextView>(R.id.startTv).apply {
            textColor = ThemeColorUtils.getTextColor(context)
            text = model.startTimeText
        }
        findViewById<TextView>(R.id.endTv).apply {
            textColor = ThemeColorUtils.getTextColor(context)
            text = model.endTimeText
        }
        findViewById<TextView>(R.id.sunTv).apply {
            if (timeStatus[0] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Sun)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.monTv).apply {
            if (timeStatus[1] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Mon)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.tuesTv).apply {
            if (timeStatus[2] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Tues)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.wedTv).apply {
            if (timeStatus[3] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Wed)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.thusTv).apply {
            if (timeStatus[4] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Thur)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.friTv).apply {
            if (timeStatus[5] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Fri)
            setGravity(Gravity.CENTER)
        }
        findViewById<TextView>(R.id.satTv).apply {
            if (timeStatus[6] == 1) {
                background = themeColorBg
            } else {
                background = timeBg
            }
            textColor = Color.WHITE
            setTextSize(16f)
            text = resources.getText(R.string.HistoryViewController_calendar_Sat)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Expects seven semicolon-separated fields in this order: status, interval, start hour, start
     * minute, end hour, end minute, repeat days. Any other field count returns null. Status is
     * true only for the text "true" in any letter case, and a non-numeric number field throws
     * NumberFormatException.
     */
    fun parseSedentary(item: String): WristBandSedentary? {
        val arr = item.split(";")
        if (arr.size == 7) {
            val status = arr[0].toBoolean()
            val timeSpace = arr[1].toInt()
            val startHour = arr[2].toInt()
            val startMinute = arr[3].toInt()
            val endHour = arr[4].toInt()
            val endMinute = arr[5].toInt()
            val repeatDays = arr[6]
            return WristBandSedentary(status, timeSpace, startHour, startMinute, endHour, endMinute, repeatDays)
        }
        return null
    }

    /**
     * 发送数据
     */
    fun saveAndPush() {
        // The timeout is armed before sending, so a reply that arrives during the send still finds
        // a pending timeOutAction to cancel.
        startTimeout()


        // repeatTime is rebuilt from timeStatus on each push, so the saved string and the sent
        // mask always come from the same flags.
        model.repeatTime = serializeTimeStatus()
        model.saveToPreferences()
        val wristSedentary = toWristSedentary(model)
        Logger.d(SetSedentaryActivity::class.java.simpleName, wristSedentary.toString())
        WristCommanderImpl.getInstance(this).setSedentary(wristSedentary)

    }

    /**
     * Serves only as the timer that runs and cancels timeOutAction; it is created during field
     * initialisation, so it is bound to the thread that constructs the activity.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    private fun toWristSedentary(model: WristBandSedentary): WristSedentary {
        val s = WristSedentary()
        s.setStatus(model.status)
        s.setTimeSpace(model.timeSpace)
        s.setStartHour(model.startHour)
        s.setStartMinute(model.startMinute)
        s.setEndHour(model.endHour)
        s.setEndMinute(model.endMinute)
        // The band receives the weekdays as a bit mask, while the saved model keeps the
        // comma-separated flag string.
        s.setWeekRepeat(getRepeatMask())
        return s
    }

    // Sunday maps to bit 7, the other weekdays to the bit of their index
    private fun getRepeatMask(): Int {
        // For example, Sunday, Monday and Wednesday set give 128 + 2 + 8 = 138, and Saturday alone
        // gives 64.
        var result = 0
        timeStatus.forEachIndexed { index, i ->
            if (index == 0) {
                if (i == 1) {
                    result += (2.0.pow(7.0)).toInt()
                }
            } else {
                if (i == 1) {
                    result += (2.0.pow(index.toDouble())).toInt()
                }
            }

        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending timeout from touching views and preferences after the
        // screen is gone.
        mHandler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
    }


    /**
     * A msg of 0 means success, and no toast is shown; any other value is shown as a string
     * resource.
     */
    private fun onSetFinished(msg: Int = 0) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        // Clearing the flag confirms the pending switch change, so a later timeout will not undo
        // it.
        revertStatus = false
        if (msg != 0) {
            ToastMaker.show(context, msg)
        }
    }

    private fun startTimeout() {
        // The dialog shown here is dismissed by onSetFinished or by timeOutAction, whichever runs
        // first.
        progressDialog.show()
        // Each call replaces any pending timeOutAction with a fresh one.
        mHandler.removeCallbacks(timeOutAction)
        mHandler.postDelayed(timeOutAction, TIME_OUT_MILLIS)
    }
}
