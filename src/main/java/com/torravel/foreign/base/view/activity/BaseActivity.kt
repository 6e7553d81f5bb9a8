/*
 * Base screen for the app's activities. onCreate runs a fixed sequence: it checks for a logged-in
 * user when needed, inflates and binds the layout, wires the title bar's back button, then calls
 * the hooks in order: intent reading, status bar, views, data, and theme colouring last. onResume
 * runs initData again when the application's theme colour changed while the screen was away,
 * refreshes switches, and runs the device lock check on screens that need login. BaseView calls
 * become startActivity, a progress dialog and toasts. A touch outside the focused EditText hides
 * the soft keyboard.
 */
package com.torravel.foreign.base.view.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.ButterKnife

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.ui.view.BaseView
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.dravanex.brabelix.R

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent

import com.gyf.immersionbar.ImmersionBar
import app.scale.main.utils.LanguageUtils
import common.core.util.ui.toast.ToastMaker

/** 界面自身的 Context；有的界面另有 ctx 属性，所以不作成员 */
public fun BaseActivity.getCtx(): Context = this

public open class BaseActivity : FragmentActivity(), BaseView {

    public companion object {
        /** Anko factory used by [createTitleBar]. */
        public val `$$Anko$Factories$titleBar`: (Context) -> TitleBar = { context -> TitleBar(context) }

        /** 界面自己用 ankoView 建标题栏时用的工厂 */
        public val titleBarFactory: (Context) -> TitleBar get() = `$$Anko$Factories$titleBar`
    }

    public open var titleBar: TitleBar? = null
    protected var negativeThemeColor: Int = 0
    /**
     * Application theme colour as of onCreate or the last onResume that saw a change; onResume
     * compares it with the current colour to detect a change.
     */
    private var loadedThemeColor: Int = 0
    /**
     * Assigned only in onCreate when needLogin is true, so reading it on a screen with needLogin
     * false throws UninitializedPropertyAccessException.
     */
    public lateinit var curUser: CurUser

    /**
     * Created on first use, which is onResume on screens that need login; the application must be
     * a BaseApplication or the cast throws.
     */
    public val deviceLocker: DeviceLocker by lazy {
        (application as BaseApplication).getDeviceLocker()
    }

    public open val needLogin: Boolean = true

    /**
     * Built on the first showLoading. It cannot be cancelled, so only hideLoading closes it.
     */
    public open val progressDialog: Dialog by lazy {
        ProgressDialog(this).apply {
            setCancelable(false)
            setMessage("")
        }
    }

    public override fun getContext(): Context = this

    public fun themeColor(): Int = getThemeColor()

    /** 界面自己建的标题栏记为本界面的标题栏 */
    public open fun setupTitleBar(bar: TitleBar) {
        titleBar = bar
    }

    /** 回到界面时按保存的开关状态刷新开关；有开关的界面重写 */
    public open fun updateSwitch() {}

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; the event
     * always reaches super, so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                // v is non-null here because isTouchOutsideEditText returns false for a null view.
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected open fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            // The bounds use <= and >=, so an edge counts as outside. For an EditText at x 100
            // with width 200, touches at x 100 or 300 are outside and x 150 is inside.
            return event.x <= location[0] || event.x >= location[0] + v.width ||
                    event.y <= location[1] || event.y >= location[1] + v.height
        }
        return false
    }

    protected open fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun navigateAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /**
     * The bar is tinted with the theme colour and gets match_parent layout params if init set
     * none. It is stored as titleBar, replacing any bar found in the layout.
     */
    public inline fun ViewManager.createTitleBar(init: TitleBar.() -> Unit): TitleBar {
        //添加标题栏
        val title = this.ankoView(`$$Anko$Factories$titleBar`, getThemeColor(), init)
        title.applyThemeColor(getThemeColor())
        if (title.layoutParams == null) {
            title.layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        }

        titleBar = title

        return title
    }

    public fun finishWithBack() {
        onBackPressed()
    }

    public fun hideKeyboardFromFocus() {
        val view = currentFocus
        if (view != null) {
            val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected open fun initViews() {}       //初始化view
    protected open fun initData() {}        //初始化data
    protected open fun initThemeColor() {}      //按主题色着色
    open fun onIntentReceived(intent: Intent) {}      //读取启动参数
    protected open fun setupStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()
        ImmersionBar.with(this).keyboardEnable(true).init()
    }

    /**
     * 0 means onCreate sets no layout, binds nothing and finds no title bar.
     */
    protected open val resId: Int
        get() = 0

    protected val applicationThemeColor: Int get() = (application as BaseApplication).getThemeColor()

    protected val applicationNegativeThemeColor: Int get() = (application as BaseApplication).getNegativeThemeColor()

    public override fun getThemeColor(): Int = (application as BaseApplication).getThemeColor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadedThemeColor = applicationThemeColor

        if (needLogin) {
            curUser = CurUser.instance
            curUser.refresh()

            // Without a user, a logout broadcast is sent and onCreate returns early. The layout,
            // negativeThemeColor and all init hooks are skipped, and the activity is not finished
            // here.
            if (curUser.currentUser() == null) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent("kit_new_action_user_logout"))
                return
            }
        }

        if (resId != 0) {
            setContentView(resId)

            ButterKnife.bind(this)

            // Null when the layout has no view with this id; in that case no back handler is
            // wired.
            titleBar = findViewById<TitleBar>(R.id.titleBar)
            val bar = titleBar
            if (bar != null) {
                // This handler calls finish directly, while finishWithBack goes through
                // onBackPressed.
                bar.backBtn.setOnClickListener {
                    hideKeyboardFromFocus()
                    finish()
                }
            }
        }
        negativeThemeColor = applicationNegativeThemeColor

        // Launch parameters are read first so the view and data hooks can use them.
        onIntentReceived(intent)
        setupStatusBar()
        initViews()
        initData()
        // Colours last: screens colour what their data step decided (e.g. a title action's label).
        initThemeColor()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val currentThemeColor = applicationThemeColor
        // Only initData runs again; initViews and initThemeColor are not repeated.
        if (loadedThemeColor != currentThemeColor) {
            loadedThemeColor = currentThemeColor
            initData()
        }
        updateSwitch()

        if (needLogin) {
            deviceLocker.checkLock()
        }
    }

    public fun showKeyboard(editText: EditText) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested for the EditText and then also toggled, both with SHOW_FORCED.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }


    override fun showLoading() {
        progressDialog.show()
    }

    override fun hideLoading() {
        progressDialog.dismiss()
    }

    /**
     * Does nothing here; screens that need it override this and showError.
     */
    override fun showContent() {
    }

    override fun showError() {
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    protected fun showToast(message: String) {
        ToastMaker.show(this, message)
    }

}
