/*
 * Shows a JavaScript-enabled WebView that loads an http(s) address as given and any other address
 * under ApiConfig.BASE_URL. Page scripts call native modules through JsBridge: its script is
 * injected when a page finishes loading, and calls arrive as JS prompts that are answered with the
 * bridge's result. A local web server and a finish receiver start in initViews and stop in
 * onDestroy.
 */
package com.torravel.foreign.h5.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.core.common.model.constant.UserGuideKeys
import app.core.net.base.http.client.ApiConfig
import app.module.feature.common.util.storage.SpHelper
import com.apkfuns.jsbridge.JsBridge
import com.dravanex.brabelix.R
import com.torravel.foreign.h5.module.MeasureModule
import com.torravel.foreign.h5.module.ThirdAccountModule
import com.torravel.foreign.h5.module.UserModule
import com.torravel.foreign.base.view.activity.BaseActivity
import com.yanzhenjie.andserver.AndServer

/**
 * 显示服务器上的网页 (报告, 通知, 反馈); 相对地址在服务器地址下打开
 */
class Html5Activity : BaseActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"

        /** newTask: 在新的任务中打开 */
        @JvmStatic
        fun newIntent(context: Context, url: String, newTask: Boolean = false): Intent {
            // newTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting
            // context is not an Activity.
            val intent = Intent(context, Html5Activity::class.java).putExtra(EXTRA_URL, url)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    override val resId: Int
        get() = R.layout.single_webview_activity

    /** 网页的第三方登录结束后关闭网页 */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    /** 本地服务 (ServerAdapter: 网页 POST 的请求转给服务器, /pdf 生成报告 PDF), 随网页开关; 端口存在 LOCAL_SERVER_PORT_KEY */
    private val localServer by lazy { AndServer.webServer(this).port(0).build() }

    override fun initViews() {
        // Port 0 lets the system pick a free port, so the real port is known only after startup
        // and is saved after it.
        localServer.startup()
        SpHelper.putInt(UserGuideKeys.LOCAL_SERVER_PORT_KEY, localServer.port)
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("broadcast_h5_finish"))
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        // 网页通过 JsBridge 调用的模块
        val jsBridge = JsBridge.loadModule(UserModule(), MeasureModule(this), ThirdAccountModule(this))
        webView.webViewClient = object : WebViewClient() {
            // The script is injected again after every finished page, so pages reached by
            // navigating inside the WebView also get the bridge.
            override fun onPageFinished(view: WebView, url: String?) = jsBridge.injectJs(view)
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsPrompt(view: WebView, url: String?, message: String, defaultValue: String?, result: JsPromptResult?): Boolean {
                // Returning true marks the prompt as handled, so WebView shows no dialog and the
                // page's prompt call returns the bridge's answer.
                val answer = jsBridge.callJsPrompt(message, view)
                result?.confirm(answer)
                return true
            }
        }
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        // A missing extra becomes empty and opens BASE_URL itself; "report" opens BASE_URL +
        // "report" with no slash added; the "http" prefix also covers https.
        webView.loadUrl(if (url.startsWith("http")) url else ApiConfig.BASE_URL + url)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        localServer.shutdown()
        super.onDestroy()
    }

    /** 重新载入当前网页 */
    fun reload() = findViewById<WebView>(R.id.webview).reload()
}
