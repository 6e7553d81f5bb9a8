/*
 * Shows the wristband settings list, with a connection-state header, through
 * BraceletSettingPresenterImpl and BraceletSettingAdapter. The connection flag from the launch
 * intent and later "action_ble_state" broadcasts both go to the presenter's setNeedJump and
 * setConnectedView, and the presenter answers through setConnectState. The list is requested on
 * every resume and on the refresh broadcast, and it comes back through showItems into the adapter.
 * A firmware check at start sets the presenter's hasUpdate flag.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bracelet.ui.setting.adapter.BraceletSettingAdapter
import app.core.module.wrist.dao.WristDao
import app.main.feature.net.wrist.service.WristDataService
import app.scale.client.core.measure.repository.DeviceRepository
import app.wristband.client.wrist.setting.presenter.impl.BraceletSettingPresenterImpl
import app.wristband.client.wrist.setting.view.BraceletSettingView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 手环设置: 手环名称和同步时间, 各设置项, 解除绑定; 连接状态来自启动参数和手环服务的广播
 */
class BraceletSettingActivity : BaseActivity(), BraceletSettingView {

    companion object {
        /** 设置改变后刷新本界面的广播 */
        const val action = "action_bracelet_setting_refresh"

        /**
         * A launch without this extra reads as not connected.
         */
        private const val EXTRA_IS_CONNECT = "extra_is_connect"

        fun getCallIntent(context: Context, isConnect: Boolean): Intent =
                Intent(context, BraceletSettingActivity::class.java).putExtra(EXTRA_IS_CONNECT, isConnect)
    }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_bracelet_setting

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    private val presenter by lazy { BraceletSettingPresenterImpl(this) }

    private lateinit var adapter: BraceletSettingAdapter

    private lateinit var stateTv: TextView

    /** action_ble_state: 1 为已连接; action: 设置改变, 重新列出 */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "action_ble_state") {
                // Only the value 1 counts as connected; a missing extra (0) or any other number
                // means disconnected.
                val connected = intent.getIntExtra("extra_ble_state", 0) == 1
                presenter.setNeedJump(connected)
                presenter.setConnectedView(connected)
            } else {
                // The filter admits only the two actions, so this branch is the settings-refresh
                // broadcast.
                loadItems()
            }
        }
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wisdom_bracelet))
        stateTv = findViewById(R.id.bracelet_setting_state_tv)
        val recyclerView = findViewById<RecyclerView>(R.id.bracelet_setting_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter must exist before the receiver is registered below, because a refresh
        // broadcast ends in showItems, which uses it.
        adapter = BraceletSettingAdapter(this, ArrayList(), getThemeColor())
        adapter.setPresenter(presenter)
        recyclerView.adapter = adapter
        val isConnect = intent.getBooleanExtra(EXTRA_IS_CONNECT, false)
        presenter.setNeedJump(isConnect)
        presenter.setConnectedView(isConnect)
        val filter = IntentFilter("action_ble_state")
        filter.addAction(action)
        // A local broadcast reaches only senders in this app's process; it is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        checkUpdate()
    }

    override fun onResume() {
        super.onResume()
        loadItems()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun loadItems() {
        // This throws when there is no current user; running it on every resume shows changes made
        // on other screens.
        presenter.loadItems(curUser.currentUser()!!.userId)
    }

    /** 服务器上有比手环更新的固件时, 设备升级一项才去升级 */
    private fun checkUpdate() {
        // Without a current wrist no check runs, and hasUpdate keeps its value.
        val wrist = DeviceRepository().getCurrentWrist() ?: return
        // A missing record, a null version or a non-numeric one such as "1.2" falls back to 1.
        val version = WristDao.instance.findByUseId(curUser.currentUser()!!.userId)?.firmwareVersion?.toIntOrNull() ?: 1
        WristDataService().getWristVersion("Acme", wrist.internalModel, version)
                .subscribe({ presenter.hasUpdate = it.wristbandUpgrade != null }, { })
    }

    override fun showItems(list: ArrayList<Any>) {
        adapter.updateList(list)
    }

    override fun setConnectState(checkState: Boolean) {
        stateTv.setText(if (checkState) R.string.measurefragment_connected else R.string.unconnectedDevice)
    }

    override fun takePicture() {
        startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    override fun onWristUnbound() {
        finish()
    }
}
