/*
 * Lists the users bound to one body-fat scale, identified by a MAC address passed in the launch
 * intent, and lets each user be unbound. initData sets up the screen, shows an empty placeholder,
 * then asks the presenter to query the users. The view callbacks replace or filter the shared
 * mList and switch between three states: the user list, the empty placeholder and a load error
 * with a reload button. Leaving the screen, by the title back button or the hardware back key,
 * goes through finishActivity, which sends a local broadcast only if at least one unbind
 * succeeded.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import lib.common.core.theme.color.ThemeColorUtils
import app.client.core.scaleuser.presenter.ManageScaleUserPresenterImpl as ManageScaleUserPresenter
import app.client.core.scaleuser.presenter.ManageScaleUserView
import app.common.core.util.drawable.DrawableUtils
import common.core.util.ui.toast.ToastMaker
import app.module.main.widget.recycler.helper.decoration.DividerDecoration as LinearDivider
import com.gyf.immersionbar.ImmersionBar
import app.ui.core.user.scale.adapter.ScaleUserAdapter
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.bean.OnScaleUserBean as ScaleUsersBean
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.activity_manage_scaleuser.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 管理体脂秤绑定用户
 */
class ManageScaleUserActivity : BaseActivity(), ManageScaleUserView {

    // 体脂秤绑定用户数量 default 8
    private var mScaleUserNumber = DEFALUT_SCALE_USER_NUMBER

    // 体脂秤 mac
    private var mMac = ""

    private val presenter by lazy {
        ManageScaleUserPresenter(this)
    }

    /**
     * Holds the users currently shown; the adapter is always handed this same instance.
     */
    private val mList = arrayListOf<ScaleUsersBean>()

    /**
     * Set once an unbind succeeds and never cleared, so finishActivity knows whether to send the
     * broadcast.
     */
    private var hasUnbindUser = false

    private val mAdapter by lazy {
        ScaleUserAdapter(this, getThemeColor())
    }

    private val manager by lazy {
        LinearLayoutManager(this)
    }

    override fun onIntentReceived(intent: Intent) {

    }

    override val ctx: Context
        get() = this

    /**
     * The qualified super call picks BaseActivity's implementation of startActivity.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_manage_scaleuser

    override fun initData() {
        findViewById<LinearLayout>(R.id.root_layout).setBackgroundColor(getThemeColor())

        titleBar?.apply {
            backBtn.imageResource = R.drawable.btn_back
            backgroundColor = getThemeColor()
            setBackAction {
                // 返回操作
                finishActivity()
            }
        }

        intent?.apply {
            // Falls back to 8 when the launcher did not put the extra; a missing MAC becomes an
            // empty string and is still used for the query.
            mScaleUserNumber = getIntExtra(EXTRA_SCALE_USER_NUMBER, DEFALUT_SCALE_USER_NUMBER)
            mMac = getStringExtra(EXTRA_SCALE_MAC).orEmpty()
        }

        // 初始化 RecyclerView
        manage_scale_user_Rv.layoutManager = manager
        manage_scale_user_Rv.adapter = mAdapter
        manage_scale_user_Rv.addItemDecoration(
                LinearDivider.Builder()
                        .setMarginLeft(dip(20).toFloat())
                        .setMarginRight(dip(20).toFloat())
                        .setColor(context.resources.getColor(R.color.list_divider_color))
                        .build()
        )

        // Starts in the empty-placeholder state with reload hidden, so the screen has content
        // before the query returns.
        manage_scale_user_content_Tv.visibility = View.VISIBLE
        manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.no_scale_user_text)
        h5_error_iv.setImageResource(R.drawable.no_scale_user_icon)
        h5_reload_btn.background = DrawableUtils.createRoundRect(getThemeColor(), 5f)
        h5_reload_btn.visibility = View.GONE

        // 请求数据
        presenter.queryScaleUsers(mMac)

        // Retries the same query; the button is only made visible by showLoadError.
        h5_reload_btn.setOnClickListener {
            presenter.queryScaleUsers(mMac)
        }

        mAdapter.setOnUnbindListener(object : ScaleUserAdapter.OnUnbindListener {
            // The adapter reports only the user id; the MAC comes from this activity's state.
            override fun onUnbind(userId: String) {
                presenter.unbindScaleUser(mMac, userId)
            }
        })

    }

    /**
     * Replaces the whole list, so a repeated query never adds duplicate rows.
     */
    override fun showScaleUsers(data: List<ScaleUsersBean>) {
        mList.clear()
        mList.addAll(data)
        showUserList(mList)
    }

    override fun showNoScaleUsers() {
        // A failed or empty query result is shown as a load error with reload, not as the empty
        // placeholder.
        showLoadError()
    }

    override fun onUnbindSuccess(userId: String) {
        hasUnbindUser = true
        // 解绑成功提示
        ToastMaker.show(this, getString(R.string.cancel_bind_success))
        // 更新数据
        val newList = mList.filter { it.userId != userId }
        // The filtered copy is built before clearing, so clearing mList does not lose the
        // remaining users.
        mList.clear()
        mList.addAll(newList)
        showUserList(mList)
    }

    override fun onUnbindFailed() {
        // 解绑失败
        ToastMaker.show(this, getString(R.string.cancel_bind_failed))
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // reset clears earlier ImmersionBar settings before the theme status bar color and dark
        // icons are applied.
        ImmersionBar.with(this)
                .reset()
                .statusBarColorInt(ThemeColorUtils.getStatusBarColor(this))
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sends the back key through finishActivity so the broadcast check also runs on hardware
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun finishActivity() {
        if (hasUnbindUser) {
            // 只有做过解绑操作才发送广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_scale_user_insufficient_finish_action"))
        }
        finish()
    }

    /**
     * The header text stays visible here, even for an empty list, unlike in the load-error state.
     */
    private fun showUserList(list: List<ScaleUsersBean>) {
        manage_scale_user_content_Tv.visibility = View.VISIBLE
        if (list.isNotEmpty()) {
            manage_scale_user_Rv.visibility = View.VISIBLE
            error_root_Rly.visibility = View.GONE
            mAdapter.setData(list)
        } else {
            manage_scale_user_Rv.visibility = View.GONE
            error_root_Rly.visibility = View.VISIBLE
            h5_error_tv.text = getString(R.string.no_scale_user_text)
            h5_error_iv.setImageResource(R.drawable.no_scale_user_icon)
            h5_reload_btn.visibility = View.GONE

        }
    }

    private fun showLoadError() {
        // Hides the header text and the list, and shows the reload button with its label set.
        manage_scale_user_content_Tv.visibility = View.GONE
        manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.data_loading_exception)
        h5_error_iv.setImageResource(R.drawable.h5_error)
        h5_reload_btn.text = getString(R.string.reload)
        h5_reload_btn.visibility = View.VISIBLE
    }

    companion object {

        const val DEFALUT_SCALE_USER_NUMBER = 8

        private val EXTRA_SCALE_USER_NUMBER = "extra_scale_user_number"
        private val EXTRA_SCALE_MAC = "extra_scale_mac"

        /**
         * Builds the intent whose extras initData reads; use it so the extra keys stay the same on
         * both sides.
         */
        fun createIntent(context: Context, scaleUserNumber: Int, mac: String): Intent {
            val intent = Intent(context, ManageScaleUserActivity::class.java)
            intent.putExtra(EXTRA_SCALE_USER_NUMBER, scaleUserNumber)
            intent.putExtra(EXTRA_SCALE_MAC, mac)
            return intent
        }

    }


}
