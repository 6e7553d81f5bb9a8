/*
 * Settings screen built in code as a column of tappable text rows added to settingsList in call
 * order. Logout, feedback and health-platform rows go through their presenters, which reply via
 * the AccountView, FeedBackView and FitnessPlatformView callbacks. A Fitbit row attaches the
 * manager to this screen. The authorization code later comes back through onNewIntent and is
 * exchanged, and a local broadcast records whether the Fitbit switch is on. The receiver is
 * registered in initViews and removed in onDestroy.
 */
package com.torravel.foreign.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.core.common.model.constant.UserGuideKeys
import app.main.module.presentation.system.presenter.AccountPresenter
import app.main.module.presentation.system.presenter.AccountView
import app.main.module.presentation.system.presenter.FeedBackItem
import app.main.module.presentation.system.presenter.FeedBackPresenter
import app.main.module.presentation.system.presenter.FeedBackView
import app.scale.client.core.measure.repository.DeviceRepository
import app.scale.core.partner.fitbit.FitbitManager
import app.scale.main.setting.platform.fit.FitnessPlatformItem
import app.scale.main.setting.platform.fit.FitnessPlatformPresenter
import app.scale.main.setting.platform.fit.FitnessPlatformView
import app.module.feature.common.util.storage.SpHelper
import com.dravanex.brabelix.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.view.activity.ManageScaleUserActivity
import com.torravel.foreign.user.view.activity.UseIntroduceActivity
import org.jetbrains.anko.dip

/**
 * 设置: 账号和设置的各项, 一行一项; 退出登录, 意见反馈和健康平台各由其 presenter 处理
 */
class SettingsActivity : BaseActivity(), AccountView, FeedBackView, FitnessPlatformView {

    override val resId: Int = R.layout.activity_settings

    /**
     * ctx and startActivity provide what the presenter view interfaces ask of their host.
     */
    override val ctx: Context get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    private val accountPresenter by lazy { AccountPresenter(this) }

    /**
     * The login state is taken once, when the presenter is first used in initViews, while each
     * feedback click passes the state as it is at that moment.
     */
    private val feedBackPresenter by lazy { FeedBackPresenter(this, UserManager.isLoggedIn()) }

    private val platformPresenter by lazy { FitnessPlatformPresenter(this) }

    /** Fitbit 授权成功 (true) 或 token 被拒 (false): 记为上传用的 Fitbit 开关 */
    private val fitbitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra reads as false and turns the switch off.
            SpHelper.putBoolean(UserGuideKeys.FIT_BIT_SWITCH_KEY, intent.getBooleanExtra("DEAL_FITBIT_SWITCH", false))
        }
    }

    override fun initViews() {
        LocalBroadcastManager.getInstance(this).registerReceiver(fitbitReceiver, IntentFilter("DEAL_FITBIT_ACTION"))
        titleBar?.setTitle(getString(R.string.settings_title))
        // Each addRow appends, so the order of these calls is the order on screen.
        addRow(getString(R.string.circumference_change_unit)) { startActivity(UnitShiftSelectActivity.createIntent(this)) }
        addRow(getString(R.string.third_account)) { startActivity(ThirdAccountListActivity.intentFor(this)) }
        // 当前秤的 mac; 没有秤时为空, 那边显示秤上没有用户
        addRow(getString(R.string.settings_scale_users)) {
            // A missing device or mac becomes "".
            startActivity(ManageScaleUserActivity.createIntent(this, ManageScaleUserActivity.DEFALUT_SCALE_USER_NUMBER,
                    DeviceRepository().getCurrentDevice()?.mac.orEmpty()))
        }
        addRow(getString(R.string.body_composition_title)) { startActivity(BodyCompositionActivity.getStartIntent(this)) }
        addRow(getString(R.string.settings_resistance)) { startActivity(SettingResistanceActivity.createIntent(this)) }
        addRow(getString(R.string.settings_height_meter_guide)) { startActivity(UseIntroduceActivity.newIntent(this)) }
        // Platform rows appear here in the list only if showPlatforms is called back before the
        // next addRow; a later callback appends them at the end.
        platformPresenter.initData()
        addRow(getString(R.string.samsung_health)) { startActivity(SHealthActivity.newIntent(this)) }
        // The same ordering rule applies to the feedback rows added by setItems.
        feedBackPresenter.initData()
        addRow(getString(R.string.SystemViewController_terms)) { startActivity(TermsActivity.newIntent(this)) }
        addRow(getString(R.string.SystemViewController_delete_account)) { startActivity(DeleteAccountActivity.newIntent(this)) }
        // A successful logout comes back through onLogoutSuccess.
        addRow(getString(R.string.settings_logout)) { accountPresenter.logout() }
    }

    override fun initThemeColor() {
        titleBar?.applyThemeColor(getThemeColor())
    }

    /** Fitbit 授权页把 code 带回本界面: 换取 token */
    override fun onIntentReceived(intent: Intent) {
        // Only an intent whose data URI has a "code" query parameter starts the exchange; others
        // are ignored.
        intent.data?.getQueryParameter("code")?.let { FitbitManager.exchangeCode(it) }
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is handled directly, since getIntent() still returns the one that started
        // the screen.
        super.onNewIntent(intent)
        onIntentReceived(intent)
    }

    override fun setItems(items: List<FeedBackItem>) {
        items.forEach { item -> addRow(item.name) { feedBackPresenter.onItemClick(item.type, UserManager.isLoggedIn()) } }
    }

    /** Fitbit 打开授权页, Google Fit 打开其开关界面 */
    override fun showPlatforms(list: List<FitnessPlatformItem>) {
        list.forEach { item ->
            addRow(item.name) {
                // Rows are matched by their displayed name against the localized strings, so a
                // name that matches neither does nothing when tapped.
                when (item.name) {
                    getString(R.string.fit_bit) -> {
                        // 授权成功的广播要有 context 才发
                        FitbitManager.attachContext(applicationContext)
                        FitbitManager.attachActivity(this)
                    }
                    getString(R.string.google_fit) -> startActivity(GoogleFitActivity.getIntent(this))
                }
            }
        }
    }

    /** 退出成功: 回到欢迎页, 清掉原来的界面 */
    override fun onLogoutSuccess() {
        BaseApplication.getInstance().returnToWelcome()
    }

    override fun onDestroy() {
        // Unregistered before super, pairing the registration in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fitbitReceiver)
        super.onDestroy()
    }

    /**
     * Each row is a full-width 52 dp TextView with 16 dp side padding and vertically centred text,
     * and the whole row is clickable. dip converts dp to px, so at density 2 a row is 104 px tall.
     */
    private fun addRow(text: String, onClick: () -> Unit) {
        findViewById<LinearLayout>(R.id.settingsList).addView(TextView(this).apply {
            this.text = text
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dip(16), 0, dip(16), 0)
            setOnClickListener { onClick() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(52)))
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
