/*
 * Lets the user switch the band's heart-rate detection between auto (index 0) and manual (index
 * 1). A tap goes through selectIndex, which updates the two check icons, shows a progress dialog,
 * arms a 5-second timeout on mHandler, sends the on/off command through WristCommanderImpl and
 * stores the choice under key_heart_rate_detection. A local broadcast on action_cmd_state, handled
 * by cmdStateReceiver, clears the dialog and timeout and tells the settings page to refresh. If no
 * reply arrives in time, timeOutAction rolls the stored value back. The receiver is registered in
 * initViews and unregistered in onDestroy.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.wrist.receiver.WristCmdStateReceiver as CmdStateReceiver
import com.dravanex.brabelix.R

import com.torravel.foreign.base.view.activity.BaseActivity as BaseKotlinActivity
import wristband.sdk.core.feature.heartrate.view.HeartRateView
import wristband.sdk.core.feature.heartrate.presenter.impl.HeartRatePresenter
import common.core.util.ui.toast.ToastMaker
import selnerex.wrist.core.cmd.WristCommanderImpl
import app.module.feature.common.util.storage.SpHelper

import kotlinx.android.synthetic.main.activity_heart_rate_test.*

class HeartRateTestActivity : BaseKotlinActivity(), HeartRateView {


    // Called through HeartRateView; it only redraws the icons and sets curIndex, with no command
    // and no storage write.
    override fun onSelect(index: Int) {
        selectIndex(index,false)
    }

    // Choice currently shown: 0 means auto, and any other value is treated as manual.
    var curIndex: Int = 0
    // Stored choice read just before the last write, so timeOutAction can restore it.
    private var prevIndex: Int = 0
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }

    // Lazy, so the presenter is built with this view on first use in initViews.
    private val presenter by lazy {
        HeartRatePresenter(this)
    }

    override val ctx: Context
        get() = this

    override fun initViews() {
        initViews2()

        // Success only cancels the pending timeout and dialog; the choice already saved in
        // selectIndex stays as it is.
        cmdStateReceiver.onCMDStateListener = (object:CmdStateReceiver.CmdStateListener {
            override fun onCmdSuccess(id: Int, intent: Intent?) {
                handleError()
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent(BraceletSettingActivity.action))
            }

            override fun onCmdFailed(state: Int) {}
        })
        val filter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, filter)

        presenter.initData()
    }



    override fun onIntent(intent: Intent) {

    }

    // Cancels any pending timeout so it cannot touch views or storage after the activity is gone,
    // then drops the receiver registered in initViews.
    override fun onDestroy() {
        mHandler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver)
        super.onDestroy()
    }

    override val resId: Int
        get() = R.layout.activity_heart_rate_test


    private val cmdStateReceiver: CmdStateReceiver by lazy {
        CmdStateReceiver()
    }


    private fun initViews2() {
        titleBar?.run {
            var str = context.resources.getString(R.string.wristbandSetHeartRateTest)
            setTitle(str)
        }

        // Taps pass true so a command is sent, while onSelect passes false.
        auto_rly.setOnClickListener {
            selectIndex(0,true)
        }
        manual_rly.setOnClickListener {
            selectIndex(1,true)
        }
        //点击之前给图片设置主题颜色 之后不就可以了 这个会一直保持
        auto_choose_iv.setImageBitmap(ImageUtils.replaceColorPix(auto_choose_iv.context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor))
        manual_choose_iv.setImageBitmap(ImageUtils.replaceColorPix(manual_choose_iv.context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor))

    }

    // Runs only if no command reply arrives within 5 s. Because selectIndex saved the new choice
    // before sending, this writes the previous stored value back and redraws the icons to match.
    val timeOutAction = Runnable {
        ToastMaker.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()
        //将原来的数值再赋值回去
        // The value that was stored before the last command was sent.
        val detection = prevIndex
        if (detection != 0) {
            // 隐藏掉自动
            auto_choose_iv.visibility = View.GONE
            manual_choose_iv.visibility = View.VISIBLE

        } else {
            // 隐藏掉手动
            auto_choose_iv.visibility = View.VISIBLE
            manual_choose_iv.visibility = View.GONE
        }
        // Same key that selectIndex writes, so this undoes its early save.
        SpHelper.getInstance().editor.run {
            this.putInt("key_heart_rate_detection",detection)
                .apply()
        }
        //发送广播通知手环设置页面
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.action))
    }

    /*
    * msg不为0时，提示对应的文字
    * */
    private fun handleError(msg: Int = 0) {
        // Shared by the success path; a non-zero string resource id also shows a toast.
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (msg != 0) {
            ToastMaker.show(context, msg)
        }

    }

    // Example: the stored value is 0 and the user taps manual. curIndex becomes 1, the manual icon
    // shows, the timeout is armed, setEnable2009(false) is sent, prevIndex becomes 0 and 1 is
    // stored. With no reply within 5 s, timeOutAction writes 0 back and shows the auto icon.
    private fun selectIndex(index: Int,isSendCmd:Boolean = false) {
        curIndex = index
        // Index 0 sends true, turning automatic detection on; any non-zero index sends false.
        var checked = index == 0
        if (checked) {
            // 隐藏掉手动 显示自动
            auto_choose_iv.visibility = View.VISIBLE
            manual_choose_iv.visibility = View.GONE
        } else {
            // 隐藏掉自动 显示手动
            auto_choose_iv.visibility = View.GONE
            manual_choose_iv.visibility = View.VISIBLE
        }
        //发送心率检测开关指令
        if(isSendCmd) {
            // Armed before the command goes out, so a reply handled afterwards can cancel it
            // through handleError.
            startTimeout()
            WristCommanderImpl.getInstance(this).setEnable2009(checked)

            //保存本次选择
            prevIndex = SpHelper.getInstance().sp.getInt("key_heart_rate_detection",0)
            SpHelper.getInstance().editor.run {
                // Saved before the band replies; timeOutAction restores the previous value if no
                // reply comes.
                this.putInt("key_heart_rate_detection",curIndex)
                        .apply()
            }
        }

    }

    // Either handleError or timeOutAction dismisses the dialog shown here.
    private fun startTimeout() {
        progressDialog.show()
        mHandler.postDelayed(timeOutAction, 5*1000L)
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, HeartRateTestActivity::class.java)
            return intent
        }
    }
}
