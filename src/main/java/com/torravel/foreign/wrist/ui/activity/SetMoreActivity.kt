/*
 * Shows a device settings screen with two switches, anti-lost reminder and find phone, plus a
 * reboot action and a link to the heart-rate interval screen. Changing a switch shows a progress
 * dialog, arms a five-second timeout, records which switch changed in index and passes the change
 * to the presenter. Results come back as local broadcasts through CmdStateReceiver: success closes
 * the dialog and cancels the timeout, while failure or timeout toggles both the stored preference
 * and the switch for that command. The receiver is registered in initViews and must be
 * unregistered in onDestroy.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.other.widget.dialog.BaseDialog
import brabelix.app.common.widget.dialog.ConfirmDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver as CmdStateReceiver
import com.dravanex.brabelix.R

import app.core.main.device.settings.presenter.impl.ReminderSettingPresenterImpl as SetMorePresenterImpl
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.BooleanArrayCallback as SetMoreView
import selnerex.wrist.core.cmd.WristCommanderImpl
import app.module.feature.common.util.storage.SpHelper
import common.core.util.ui.toast.ToastMaker

import kotlinx.android.synthetic.main.activity_set_more.*

class SetMoreActivity : BaseActivity(), SetMoreView {

    override val ctx: Context
        get() = this

    override fun onIntentReceived(intent: Intent) {
    }

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    // Element 0 sets the anti-lost switch and element 1 sets the find-phone switch, the same
    // numbering passed to setCheckState; an array shorter than two throws.
    override fun onBooleanArray(booleanArrayOf: BooleanArray) {
        antiLostReminderSwitch.setChecked(booleanArrayOf[0])
        findPhoneSwitch.setChecked(booleanArrayOf[1])
    }

    override val resId: Int
        get() = R.layout.activity_set_more

    // Lazy, so the presenter is first built by refreshState in initViews or by a switch change,
    // and receives this activity as its view.
    private val presenter by lazy { SetMorePresenterImpl(this) }

    /**
     * 默认值-1
     * 防丢提醒：0
     * 查找手机：1
     */
    private var index = -1


    override fun initViews() {
        initViews3()
        // Success ignores cmd, so any success broadcast closes the dialog and cancels whatever
        // timeout is pending.
        mCMDStateReceiver.onCMDStateListener = (object : CmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(cmd: Int, intent: Intent?) {
                showSetResult(0)
            }

            // updateSwitchState acts only on codes 2011, 2012 and 1007; any other code changes
            // nothing and only commits the editor.
            override fun onCmdFailed(cmd: Int) {
                showSetResult(R.string.wristbandSetFail)
                //恢复之前的状态
                updateSwitchState(cmd)
            }
        })
        // Registered through LocalBroadcastManager, so only in-process broadcasts with exactly
        // this action reach the receiver.
        var filter = IntentFilter("action_cmd_state")
        //注册本地广播接收蓝牙数据
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mCMDStateReceiver, filter)
        // Called last, after the switch listeners and the receiver are in place.
        presenter.refreshState()
    }

    // A stringId of 0 means success: the dialog closes and the timeout is removed with no toast;
    // any other id is also shown, e.g. R.string.wristbandSetFail on failure.
    private fun showSetResult(stringId: Int) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (stringId != 0) {
            ToastMaker.show(getContext(), stringId)
        }
    }

    private fun initViews3() {
        //标题栏
        val titleBar = this.titleBar
        titleBar?.apply { setTitle(context.resources.getString(R.string.wristbandSetMore)) }
        //防丢提醒
        antiLostReminderSwitch.setThemeColor(getThemeColor())
        antiLostReminderSwitch.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onItemCheckedChanged(position: Int, isChecked: Boolean) {

            }

            // The timeout is armed before the command is sent, and index tells timeOutAction which
            // switch to revert.
            override fun onCheckedChanged(isChecked: Boolean) {
                startTimeout()
                index = 0
                presenter.setCheckState(0, isChecked)
            }

        })
        //查找手机
        findPhoneSwitch.setThemeColor(getThemeColor())
        findPhoneSwitch.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onItemCheckedChanged(position: Int, isChecked: Boolean) {

            }

            override fun onCheckedChanged(isChecked: Boolean) {
                startTimeout()
                index = 1
                presenter.setCheckState(1, isChecked)
            }
        })
        //重启设备
        rebootDeviceLayout.setOnClickListener {
            ConfirmDialog.Builder()
                    .setContent(getContext().resources.getString(R.string.rebootDeviceAlerts))
                    .setButtonTexts(getContext().resources.getString(R.string.cancel),
                            getContext().resources.getString(R.string.wristbandSetRebootTheDevice))
                    .setClickListener(object : BaseDialog.ButtonListener() {
                        // No timeout is armed for this command; on a 1007 failure, showSetResult
                        // and updateSwitchState each show the fail toast.
                        override fun onPositiveClick() {
                            val editor = SpHelper.getInstance().getEditor()
                            // commit writes synchronously, so the flag is stored before the reboot
                            // command goes out.
                            editor.putBoolean("key_cur_device_update_suc", true)
                            editor.commit()
                            WristCommanderImpl.getInstance(this@SetMoreActivity).sendCmd1007()
                        }
                    })
                    .setContext(getContext())
                    .build().show()
        }
        //心率设置间隔
        heartRateIntervalLayout.setOnClickListener {
            startActivity(NewHeartRateIntervalActivity.getCallIntent(getContext()))
        }
    }


    //region:消息通道-cmd状态广播接收器
    private val mCMDStateReceiver: CmdStateReceiver by lazy { CmdStateReceiver() }
    //endregion

    private fun updateSwitchState(pendingType: Int) {
        // Both values default to false when the key has never been written.
        var isOpenAntiLostReminder = SpHelper.getInstance().getPreferences().getBoolean("key_set_anti_lost_reminder", false)
        var isOpenFindPhone = SpHelper.getInstance().getPreferences().getBoolean("key_set_find_phone", false)
        val editor = SpHelper.getInstance().getEditor()
        // Example: command 2012 fails while key_set_find_phone is true, so false is written and
        // the find-phone switch is unchecked.
        when (pendingType) {
            2012/*查找手机*/ -> {
                editor.putBoolean("key_set_find_phone", !isOpenFindPhone)
                findPhoneSwitch.setChecked(!isOpenFindPhone)
            }
            2011/*防丢提醒*/ -> {
                editor.putBoolean("key_set_anti_lost_reminder", !isOpenAntiLostReminder)
                antiLostReminderSwitch.setChecked(!isOpenAntiLostReminder)
            }
            1007 -> {
                ToastMaker.show(getContext(), R.string.wristbandSetFail)
            }
        }
        editor.commit()

    }


    /**
     * 设置超时：提示失败并恢复开关状态
     */
    val timeOutAction = Runnable {
        // This runs only if no result broadcast called showSetResult within five seconds.
        ToastMaker.show(this@SetMoreActivity, R.string.wristbandSetFail)
        progressDialog.dismiss()
        //恢复之前的状态
        updateSwitchState(if (index == 1) 2012 else if (index == 0) 2011 else index)
    }

    // Unregistering and removing the pending runnable stops either from touching views after the
    // activity is gone.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mCMDStateReceiver)
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    //region:Handler
    internal var mHandler: Handler = object : Handler() {


        // No messages are handled; the handler is used only to post and remove timeOutAction.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }
    //endregion

    private fun startTimeout() {
        progressDialog.show()
        // Each call posts another copy, but removeCallbacks in showSetResult and onDestroy removes
        // every pending copy of timeOutAction.
        mHandler.postDelayed(timeOutAction, 5000L)
    }

    //region:companion object
    companion object LAUNCHER {
        //查找手机
        const val FIND_PHONE = 1
        //防丢提醒
        const val ANTI_LOST_REMINDER = 0

        /**
         * Plain explicit intent with no extras; onIntentReceived ignores incoming intents anyway.
         */
        fun getCallIntent(context: Context): Intent {
            return Intent(context, SetMoreActivity::class.java)
        }

    }
    //endregion

}
