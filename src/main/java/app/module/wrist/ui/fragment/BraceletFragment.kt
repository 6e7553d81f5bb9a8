/*
 * Shows the wristband tab: a step header and heart-rate, sleep and wristband rows built from the
 * current user's stored daily data, plus a connection flag. onViewCreated creates the adapter and
 * registers a local receiver. On resume or when the tab is shown, showPage polls the BLE service
 * and runs loadData, and each broadcast also updates isConnect and reloads. Taps return through
 * the BraceletPresenter methods and are routed by row title.
 */
package app.module.wrist.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.data.wrist.repository.WristDataRepositoryImpl
import app.core.module.wrist.dao.WristDao
import app.module.wrist.ui.adapter.BraceletAdapter
import app.module.wrist.ui.mvp.bracelet.presenter.BraceletPresenter
import app.scale.client.core.measure.repository.DeviceRepository
import com.dravanex.brabelix.R
import com.dravanex.wrist.ble.WristBleService
import com.torravel.foreign.base.TabFragment
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.wrist.bean.WristHeaderBean
import com.torravel.foreign.wrist.bean.WristItemBean
import common.core.util.ui.toast.ToastMaker
import com.torravel.foreign.wrist.ui.activity.BraceletActiveActivity
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity

/**
 * 手环页: 步数卡片, 心率/睡眠/手环三行; 数据取自手环存下的每日数据, 连接状态来自手环服务 (显示时问一次, 之后听它的广播)
 */
class BraceletFragment : TabFragment(), BraceletPresenter {

    /**
     * Written by the receiver and showPage; read only when loadData passes it to the adapter.
     */
    private var isConnect = false

    /**
     * Null until onViewCreated; loadData returns early while it is null.
     */
    private var adapter: BraceletAdapter? = null

    /** action_ble_state: 1 为已连接; broadcast_refresh: key_is_connect (解绑后为 false, 手环服务断开解绑的手环) */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A state broadcast means connected only when the extra is 1, and a missing extra
            // reads 0; refresh broadcasts read key_is_connect, which defaults to false.
            isConnect = if (intent.action == "action_ble_state") intent.getIntExtra("extra_ble_state", 0) == 1
                    else intent.getBooleanExtra("key_is_connect", false)
            if (intent.action == "broadcast_refresh" && DeviceRepository().getCurrentWrist() == null) WristBleService.disconnect(context)
            loadData()
        }
    }

    override fun getLayoutId(): Int = R.layout.bracelet_fragment

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.TabBar_wristband))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val braceletAdapter = BraceletAdapter(view.context, ArrayList(), this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.braceletRv)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = braceletAdapter
        adapter = braceletAdapter
        // Pairs with the unregister in onDestroyView, so the receiver lives only as long as the
        // view.
        val filter = IntentFilter("action_ble_state")
        filter.addAction("broadcast_refresh")
        LocalBroadcastManager.getInstance(view.context).registerReceiver(stateReceiver, filter)
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(stateReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden; onHiddenChanged refreshes when the tab is shown.
        if (!isHidden) showPage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showPage()
    }

    /** 页面显示时向手环服务问连接状态: 手环连上后才显示的页面没收到那次 action_ble_state */
    private fun showPage() {
        isConnect = WristBleService.getCurrentState() == 1
        loadData()
    }

    /** 步数卡片取最近一天; 心率和睡眠各取有数据的最近一天; 手环行的电量取绑定手环存下的信息 */
    private fun loadData() {
        val braceletAdapter = adapter ?: return
        val user = UserStore.getCurrentUser() ?: return
        // Every row reads this one list; with no days, all values are empty text and both row
        // timestamps are 0.
        val days = WristDataRepositoryImpl.getDeduplicated(user.userId)
        val latest = days.firstOrNull()
        // Days averaging 0 are skipped: if the first two days average 0 and 72, the row shows 72
        // with the second day's timestamp.
        val heart = days.firstOrNull { it.avgHeartRate > 0 }
        // Deep 90 plus light 120 shows 210; days whose sum is 0 are skipped.
        val sleep = days.firstOrNull { it.deepSleepTime + it.lightSleepTime > 0 }
        val wrist = DeviceRepository().getCurrentWrist()
        // Battery stays 0 when no wrist is bound, even if stored info exists, and also when that
        // info is missing.
        val battery = if (wrist == null) 0 else WristDao.instance.findByUseId(user.userId)?.batteryInfo ?: 0
        // Row titles use the same strings onItemClick matches against.
        val list = arrayListOf<Any>(
                WristHeaderBean("", text(latest?.step), text(latest?.calorie), text(latest?.distance)),
                WristItemBean(null, getString(R.string.heartRate), text(heart?.avgHeartRate), heart?.dayTimeStamp ?: 0L),
                WristItemBean(null, getString(R.string.sleep), text(sleep?.let { it.deepSleepTime + it.lightSleepTime }), sleep?.dayTimeStamp ?: 0L),
                WristItemBean(null, getString(R.string.wisdom_bracelet), "", 0L, battery))
        // The host activity must be a BaseActivity for this cast.
        braceletAdapter.updateData(list, isConnect, (activity as BaseActivity).getThemeColor())
    }

    // 0 或没有记录为空, 表示暂无数据
    private fun text(value: Int?): String = if (value == null || value <= 0) "" else value.toString()

    override fun showStepDetail() {
        startActivity(BraceletActiveActivity.createIntent(requireContext()))
    }

    /**
     * A name matching no title does nothing; only the wristband row uses isConnect.
     */
    override fun onItemClick(name: String, isConnect: Boolean) {
        when (name) {
            getString(R.string.heartRate) -> startActivity(BraceletHeartActivity.newIntent(requireContext()))
            getString(R.string.sleep) -> startActivity(BraceletSleepStatisticalActivity.createIntent(requireContext()))
            getString(R.string.wisdom_bracelet) -> openSetting(isConnect)
        }
    }

    /** 手环设置要有绑定的手环和它存下的信息(同步过一次); 没有时提示未绑定或未连接 */
    private fun openSetting(isConnect: Boolean) {
        val user = UserStore.getCurrentUser() ?: return
        when {
            // Binding is checked first, so an unbound wrist always shows the no-device toast.
            DeviceRepository().getCurrentWrist() == null -> ToastMaker.show(requireContext(), R.string.noBindDevice)
            WristDao.instance.findByUseId(user.userId) == null -> ToastMaker.show(requireContext(), R.string.unconnectedDevice)
            else -> startActivity(BraceletSettingActivity.getCallIntent(requireContext(), isConnect))
        }
    }
}
