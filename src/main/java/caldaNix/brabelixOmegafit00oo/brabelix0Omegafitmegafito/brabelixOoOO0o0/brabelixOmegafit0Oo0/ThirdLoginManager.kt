/*
 * Keeps the current Google login listener in a process-wide object and hands login results to it.
 * listener builds a new adapter around googleListener on every read. It therefore follows the
 * latest setGoogleLoginListener or clear, and it is null when nothing is set.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0

import core.app.module.login.callback.GoogleLoginListener

/**
 * 第三方登录结果的中转: 网页登录页和 Google 登录的结果交给当前设置的监听者
 */
object ThirdLoginManager {

    interface Listener {
        fun onLogin(openId: String, email: String)
        fun onError(msg: String?)
        fun onLogout()
    }

    /** 网页登录页的结果交给设置的 Google 登录监听者, 没有时结果被丢弃 */
    val listener: Listener?
        get() = googleListener?.let { google ->
            object : Listener {
                override fun onLogin(openId: String, email: String) = google.onSuccess(openId, email)
                override fun onError(msg: String?) = google.onError(msg)
                // Google 登录的监听者没有登出的回调
                override fun onLogout() {}
            }
        }

    private var googleListener: GoogleLoginListener? = null

    /** Google 登录的监听者 */
    fun googleLoginListener(): GoogleLoginListener? = googleListener

    fun setGoogleLoginListener(listener: GoogleLoginListener) {
        googleListener = listener
    }

    /** 界面关闭时放开 Google 登录的监听者 */
    fun clear() {
        // After this, both listener and googleLoginListener return null until a new listener is
        // set.
        googleListener = null
    }
}
