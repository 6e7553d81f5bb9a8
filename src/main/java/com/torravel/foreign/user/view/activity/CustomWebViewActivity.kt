/*
 * Shows one web page in a WebView inside a title-bar activity. createIntent packs the URL and an
 * optional title as extras. initViews reads them, sets up the WebView's settings and clients, then
 * loads the URL. If the page's certificate fails, a dialog lets the user continue or leave, and
 * navigating to an empty URL closes the screen. initThemeColor puts the stored title on the title
 * bar, and onDestroy releases the WebView.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity
import sdk.ble.common.utils.LogUtils as LogUtil
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.dravanex.brabelix.R

import kotlinx.android.synthetic.main.single_webview_activity.*

class CustomWebViewActivity : BaseTitleBarActivity() {
    /**
     * 链接
     */
    private var loadUrl = ""
    /**
     * 标题
     */
    private var pageTitle = ""

    companion object FACTORY {
        /**
         * 链接地址
         */
        const val EXTRA_LOAD_URL = "load_url"
        /**
         * 标题
         */
        const val EXTRA_LOAD_TITLE = "load_title"
        /**
         * 生成意图
         */
        fun createIntent(context: Context, url: String, title: String?): Intent {
            // The URL is always put as a non-null String, which the non-null read in initViews
            // relies on; a null title is stored as a null extra.
            return Intent(context, CustomWebViewActivity::class.java).putExtra(EXTRA_LOAD_URL, url).putExtra(EXTRA_LOAD_TITLE, title)
        }
    }

    /**
     * Web初始化设置
     */
    private fun initWebSettings() {
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true// 适应屏幕大小
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false // 是否支持缩放指示控件
        // Cached content is used even when it has expired, and the network is used only when
        // nothing is cached.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 加载图片;
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
    }


    override val resId: Int
        get() = R.layout.single_webview_activity

    override fun initViews() {
        super.initViews()
        val intent = intent
        if (intent != null) {
            // Throws if the activity is started without the URL extra, so launch it through
            // createIntent.
            loadUrl = intent.getStringExtra(EXTRA_LOAD_URL)!!
            pageTitle = intent.getStringExtra(EXTRA_LOAD_TITLE) ?: ""
        }

        // Remote debugging of the page is turned on only in debug log builds, and only on API
        // levels that have this call.
        if (LogUtil.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        initWebSettings()
        webview.webChromeClient = CustomChromeClient()
        webview.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // 由用户决定是否继续加载证书有问题的页面
                val builder = CustomTextDialog.Builder()
                builder.content(getString(R.string.ssl_certificate_fail)).themeColor((application as BaseApplication).getThemeColor()).buttonClickListener(object: CustomTextDialog.ButtonClickListener {
                    override fun onPositiveClick() {
                        // Loading continues with the failing certificate only after the user taps
                        // the continue button.
                        handler.proceed()
                    }
                    override fun onNegativeClick() {
                        // Cancelling leaves a blank page, so the activity finishes as well.
                        handler.cancel()
                        finish()
                    }
                })
                builder.buttonTexts(getString(R.string.cancel), getString(R.string.android_continue)).context(this@CustomWebViewActivity).build().show()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL compares unequal to 0, so only an empty string closes the screen; a
                // null URL goes to the default handling.
                if ((url?.length==0)!!){
                    finish()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        LogUtil.log("SingleWebViewActivity","路径是:  $loadUrl")
        webview.loadUrl(loadUrl)
    }

    inner class CustomChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning false leaves the alert to the WebView's default handling.
            return false
        }
    }


    override fun initThemeColor() {
        super.initThemeColor()
        val titleBar = this.titleBar
        if (titleBar != null) {
            // With an empty title, whatever title the bar already shows is kept.
            if (pageTitle.isNotEmpty()) {
                titleBar.titleTv.text = pageTitle!!
            }
            titleBar.setBackAction {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base class cleanup so that its resources are released
        // with the activity.
        webview.destroy()
    }

}
