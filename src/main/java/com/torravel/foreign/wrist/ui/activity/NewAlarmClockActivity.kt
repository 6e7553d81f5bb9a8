/*
 * Lists the saved alarm clocks and lets the user add, switch, edit and delete them, sending
 * switches and deletions to the wrist device. In-memory state lives in models, and refreshList
 * turns it into the adapter list: a description header, the alarms, then an add entry. A switch or
 * delete goes through syncAlarmToDevice. It shows a progress dialog, arms a 5000 ms timeout on
 * handler, then sends setAlarm. A local "action_cmd_state" broadcast with command 2005 ends the
 * wait and saves alarmClockData; if none comes, timeOutAction reverts it. initViews must run
 * first, since it creates alarmClockData and alarmAdapter and registers the receiver.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import common.core.util.ui.toast.ToastMaker
import app.module.main.widget.recycler.helper.decoration.DividerDecoration as LinearDivider
import app.common.main.ui.widget.swipe.SwipeItemLayout
import app.common.main.ui.widget.swipe.SwipeOnItemListener
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.common.main.wrist.adapter.AlarmClockAdapter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo.AlarmClockPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.AlarmClockView
import app.common.main.wrist.utils.AlarmClockHelper
import selnerex.wrist.core.cmd.WristCommanderImpl
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver as CmdStateReceiver
import com.dravanex.wrist.model.WristAlarm
import kotlinx.android.synthetic.main.activity_new_alarm_clock.*
import org.jetbrains.anko.dip

/**
 * Description: 闹钟设置
 */
class NewAlarmClockActivity : BaseActivity(), SwipeOnItemListener.Callback, AlarmClockView {

    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, NewAlarmClockActivity::class.java)
            return intent
        }
    }

    /**
     * The dialog and the timeout are armed together so that finishWaiting or timeOutAction can
     * close both.
     */
    private fun startWaiting() {
        progressDialog.show()
        handler.postDelayed(timeOutAction, 5000)
    }

    /**
     * A value of 0, the default, shows no toast; any other value is passed to ToastMaker as a
     * message resource.
     */
    private fun finishWaiting(int: Int = 0) {
        progressDialog.dismiss()
        handler.removeCallbacks(timeOutAction)
        if (int != 0)
            ToastMaker.show(context, int)
    }

    private fun initView() {
        titleBar?.setTitle(getString(com.dravanex.brabelix.R.string.alarm_clock))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addOnItemTouchListener(swipeOnItemListener)
        // Spacing is 20 dp, and dividers are drawn above the first and below the last item too.
        val itemDecoration = LinearDivider.Builder()
                .setSpace(recyclerView.context.dip(20))
                .setDrawFirst(true)
                .setDrawLast(true)
                .setColor(recyclerView.context.resources.getColor(com.dravanex.brabelix.R.color.list_divider_color))
                .build()
        recyclerView.addItemDecoration(itemDecoration)

    }

    val presenter by lazy {
        AlarmClockPresenter(this)
    }

    /**
     * handleMessage adds nothing to the base class; handler is used only to post and remove
     * timeOutAction.
     */
    var handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }

    /**
     * Runs only if no 2005 result arrived in time. It flips the enabled flag of alarmClockData
     * back, saves it and puts it back into models. This relies on alarmClockData being the item
     * last synced in onCheckChanged or onDeleteItem; a deleted one is left alone.
     */
    val timeOutAction = Runnable {
        ToastMaker.show(this@NewAlarmClockActivity, com.dravanex.brabelix.R.string.wristbandSetFail)
        progressDialog.dismiss()
        if (models.none { it.id == alarmClockData.id }) return@Runnable
        alarmClockData.enabled = !alarmClockData.enabled
        alarmClockData.saveData(alarmClockData.id, alarmClockData)
        models.indices
                .filter { models[it].id == alarmClockData.id }
                .forEach { models[it] = alarmClockData }
        refreshList()
    }

    /**
     * Starts as a blank bean in initViews. onCheckChanged and onDeleteItem replace it, so the 2005
     * callback and the timeout act on the alarm synced last.
     */
    lateinit var alarmClockData: AlarmClockBean

    lateinit var alarmAdapter: AlarmClockAdapter
    /**
     * Order matters: addAlarm derives the next id from the last element, not from the largest id.
     */
    val models = ArrayList<AlarmClockBean>()
    val swipeOnItemListener = SwipeOnItemListener().also {
        it.setCallback(this)
    }

    /**
     * Holds the limit on alarms. It is replaced in initViews by the stored "key_alarm_clock_num"
     * value, which also defaults to 10.
     */
    var alarmNum = 10

    private val cmdStateReceiver: CmdStateReceiver by lazy { CmdStateReceiver() }


    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = com.dravanex.brabelix.R.layout.activity_new_alarm_clock

    override fun initViews() {
        alarmClockData = AlarmClockBean()
        initView()
        cmdStateReceiver.onCMDStateListener = (object : CmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(cmd: Int, intent: Intent?) {
                // Other commands on the same broadcast are ignored, so their results do not end
                // the wait.
                if (2005 != cmd) {
                    return
                }
                finishWaiting()
                // Nothing is saved here for an alarm that has been deleted from models.
                if (models.any { it.id == alarmClockData.id }) {
                    alarmClockData.saveData(alarmClockData.id, alarmClockData)
                    models.indices
                            .filter { models[it].id == alarmClockData.id }
                            .forEach { models[it] = alarmClockData }
                }

            }

            override fun onCmdFailed(cmd: Int) {

            }
        })
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, IntentFilter("action_cmd_state"))
        // The adapter starts empty; the list built below fills it once the alarms are loaded.
        alarmAdapter = AlarmClockAdapter(context, arrayListOf<Any>(), themeColor, presenter, swipeOnItemListener)
        recyclerView.adapter = alarmAdapter
        // Read before the list is built, because it decides whether the add entry appears.
        alarmNum = SpHelper.getInstance().getInt("key_alarm_clock_num", 10)

        //初始化列表
        val list = ArrayList<Any>()
        list.add(getString(com.dravanex.brabelix.R.string.smartAlarmRemindersDescription))
        AlarmClockHelper.loadAlarms(context, models)
        list.addAll(models)
        // The trailing 1f is the add entry. As in refreshList, it is added only below alarmNum.
        if (models.size < alarmNum)
            list.add(1f)
        alarmAdapter.updateList(list)

    }

    /**
     * Worked example: with alarmNum 10 and 3 alarms, the list has 5 entries (header, 3 alarms,
     * 1f). With 10 alarms it has 11 entries and no add entry.
     */
    fun refreshList() {
        val list = ArrayList<Any>()
        list.add(getString(com.dravanex.brabelix.R.string.smartAlarmRemindersDescription))
        list.addAll(models)
        if (models.size < alarmNum)
            list.add(1f)
        alarmAdapter.updateList(list)
    }


    override fun openEditor(data: AlarmClockBean) {
        startActivityForResult(SetAlarmClockActivity.newIntent(this, data), 200)
    }

    /**
     * The new alarm is saved locally only, with no device command. It starts disabled at 08:00,
     * with bits 1 to 7 of repeatDays set and bit 0 clear.
     */
    override fun addAlarm() {
        val alarmClockBean = AlarmClockBean()
        alarmClockBean.hour = 8
        alarmClockBean.minute = 0
        if (models.size == 0) {
            alarmClockBean.id = 0
        } else {
            // Example: if the models ids are 0, 1 and 4, the new id is 5. If the list is empty,
            // the new id is 0.
            alarmClockBean.id = models[models.size - 1].id.plus(1)
        }
        alarmClockBean.key = alarmClockBean.generateKey()
        alarmClockBean.enabled = false
        alarmClockBean.title = getString(com.dravanex.brabelix.R.string.alarm_clock)
        alarmClockBean.repeatDays = 0b11111110.toInt()
        models.add(alarmClockBean)
        alarmClockBean.saveData(alarmClockBean.id, alarmClockBean)
        refreshList()

    }

    /**
     * The bean from the adapter is changed in place, and a command is sent even when switching
     * off.
     */
    override fun onCheckChanged(data: AlarmClockBean, currentCheckState: Boolean) {
        alarmClockData = data
        alarmClockData.enabled = currentCheckState
        //关的时候也要同步
        syncAlarmToDevice(data, currentCheckState)

    }

    /**
     * The swiped view's tag must hold the alarm id; its text form is parsed as an Int.
     */
    override fun onDeleteItem(curSwipeItemView: SwipeItemLayout?, noticeType: Int) {
        val idIndex = curSwipeItemView?.tag
        val id = idIndex.toString().toInt()
        //删除数据和关闭闹钟时已打开的按现在也要同步
        models.indices
                .filter { models[it].id == id }
                .forEach { models[it].apply { models.remove(this); if (enabled) { alarmClockData = this; syncAlarmToDevice(this, false) } } }
        //删除对应id的偏好文件
        val editor = SpHelper.getInstance().edit()
        // Commit writes the preference at once, so the deleted alarm is not loaded again later.
        editor.remove("wrist_band_alarm_" + id)
        editor.commit()
        swipeOnItemListener.reset()
        refreshList()
    }

    /**
     * The wait starts before the command is sent, so a fast result still finds the timeout armed.
     */
    private fun syncAlarmToDevice(bean: AlarmClockBean, currentCheckState: Boolean) {
        startWaiting()
        //关闭时清空key
        if (!currentCheckState) {
            // Clears the key of bean.
            bean.key = ""
        }
        val wristAlarm = WristAlarm()
        // The device index is the id plus one, so alarm id 0 is sent as index 1.
        wristAlarm.setIndex(bean.id.plus(1))
        wristAlarm.setMinute(bean.minute)
        wristAlarm.setHour(bean.hour)
        wristAlarm.setOpen(currentCheckState)
        wristAlarm.setRepeat(bean.repeatDays)
        LogUtils.d("switchAlarmClock", wristAlarm.toString())
        WristCommanderImpl.getInstance(this).setAlarm(wristAlarm)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is matched by id against models. It is not matched by requestCode, so any
        // returned "model" bean with a known id replaces the stored one.
        val alarm = (data?.getParcelableExtra<AlarmClockBean>("model"))
        if (alarm != null) {
            models.indices
                    .filter { models[it].id == alarm.id }
                    .forEach { models[it] = alarm }
            refreshList()
            // The edited alarm is saved locally only; no command is sent to the device here.
            alarm.saveData(alarm.id, alarm)
            models.indices
                    .filter { models[it].id == alarm.id }
                    .forEach { models[it] = alarm }
        }

    }


    override fun onDestroy() {
        // Removing the pending timeout stops it from showing a toast or changing models after the
        // activity is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver)
        handler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    override fun onIntentReceived(intent: Intent) {

    }

}
