/*
 * Tab host for the measure, wrist and mall pages; the message and settings tabs open separate
 * activities instead. pages and pageTabs must stay aligned by index, and selectTab redraws the
 * selected state of all four views in tabIds on each switch. On start it connects
 * MainPresenterImpl to this view and triggers the syncs and uploads; resume, pause and destroy are
 * passed on to the presenter, and isRunning follows the activity's life.
 */
package com.torravel.foreign.main.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.module.main.presenter.MainPresenterImpl
import app.core.module.main.view.contract.IMainView
import app.main.core.product.view.fragment.MallFragment
import app.module.measure.home.presenter.MeasurePresenter
import app.module.measure.home.view.fragment.EleventhMeasureFragment
import app.module.wrist.ui.fragment.BraceletFragment
import com.app.foreign.measure.view.fragment.MessageStyleAction
import com.torravel.foreign.base.config.FeatureFlags
import com.dravanex.brabelix.R
import com.torravel.foreign.base.TabFragment
import com.torravel.foreign.base.ui.activity.TabActivity
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.system.view.activity.SettingsActivity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * 主界面: 底部选项卡切换各页, 启动时同步用户和设备, 显示消息红点
 */
class MainActivity : TabActivity(), IMainView {

    /** 已有的各页, 与 pageTabs 中的选项卡一一对应 */
    private val pages: Array<TabFragment> = arrayOf(EleventhMeasureFragment(), BraceletFragment(), MallFragment())

    /**
     * Includes tabMessage, which has no page, so a tab number can point at a tab that has no page.
     */
    private val tabIds = intArrayOf(R.id.tabMeasure, R.id.tabWrist, R.id.tabMall, R.id.tabMessage)

    /** 有页面的选项卡 (消息页还没有) */
    private val pageTabs = intArrayOf(R.id.tabMeasure, R.id.tabWrist, R.id.tabMall)

    override val resId = R.layout.activity_main

    private val presenter = MainPresenterImpl()

    override fun initViews() {
        isRunning = true
        setupTabs(R.id.fragmentContainer, pages)
        // Only tabs that have a page get this handler; the message and settings tabs are set in
        // initData.
        pages.indices.forEach { index ->
            findViewById<View>(pageTabs[index]).setOnClickListener { selectTab(index) }
        }
        // tab 是底部选项卡的序号; 没有页面的选项卡显示第一页
        val page = pageTabs.indexOf(tabIds.getOrElse(intent.getIntExtra(KEY_TAB_INDEX, 0)) { 0 })
        // Tab 1 maps to tabWrist, which is page 1. Tab 3 (tabMessage) is not in pageTabs and gives
        // page 0. -1 or any other out-of-range number makes getOrElse return 0, which matches no
        // id, so it also gives page 0.
        if (pages.isNotEmpty()) selectTab(if (page >= 0) page else 0)
    }

    private fun selectTab(index: Int) {
        // Every view in tabIds, tabMessage included, is deselected except the one for this page.
        tabIds.forEach { id -> findViewById<TextView>(id).isSelected = id == pageTabs[index] }
        onTabChange(index)
    }

    override fun showRedDog(show: Boolean) {
        findViewById<View>(R.id.redDot).visibility = if (show) View.VISIBLE else View.GONE
        // 测量页的消息条: 有新消息时按新消息的样式显示, 读过后收起
        val measurePage = pages[0] as EleventhMeasureFragment
        if (show) MessageStyleAction(measurePage)(1)
        // The message bar shows only when there is something new and the message feature flag is
        // on.
        measurePage.messageLayout()?.visibility = if (show && FeatureFlags.isMessageEnabled()) View.VISIBLE else View.GONE
    }

    // 启动时: 红点和退出登录的监听, 同步用户, 设备, 手环数据, 上传秤端用户和密钥
    override fun initData() {
        findViewById<View>(R.id.tabMessage).setOnClickListener { startActivity(NewSystemMessageActivity.intent(this)) }
        findViewById<View>(R.id.tabSettings).setOnClickListener { startActivity(SettingsActivity.newIntent(this)) }
        // The view must be set before any other presenter call.
        presenter.setView(this)
        presenter.initData()
        presenter.syncDevices()
        presenter.syncWearableData()
        presenter.uploadUsers()
        presenter.uploadModifiedUsers()
        presenter.uploadEncryptionKeys()
    }

    /** 测量页的对比(请求 0): 历史记录里选中的那次测量交给测量页 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result leaves the measure page unchanged; a missing
        // timestamp reads as 0.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            (pages[0] as MeasurePresenter).compareWith(data.getLongExtra(NewHistoryActivity.EXTRA_TIMESTAMP, 0L))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
        presenter.checkNewMessages()
    }

    override fun onPause() {
        // The presenter is paused before the activity's own pause runs, just as it is destroyed
        // before super.onDestroy.
        presenter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        isRunning = false
        presenter.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_TAB_INDEX = "key_tab_index"
        private const val KEY_IS_LOGIN = "key_is_login"

        /** 主界面还在 (没有被销毁): 测量页关闭时回到它 */
        @JvmStatic
        var isRunning = false

        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /** isLogin: 刚登录进入 */
        @JvmStatic
        fun getCallIntent(context: Context, isLogin: Boolean): Intent = getCallIntent(context).putExtra(KEY_IS_LOGIN, isLogin)

        /** tabIndex: 要显示的选项卡, -1 为不指定 */
        @JvmStatic
        fun getCallIntent(context: Context, tabIndex: Int): Intent = getCallIntent(context).putExtra(KEY_TAB_INDEX, tabIndex)
    }
}
