/*
 * Callbacks through which a Google sign-in result reaches the caller.
 */
package core.app.module.login.callback

/**
 * Google 登录的结果
 */
interface GoogleLoginListener {
    fun onSuccess(openId: String, email: String)
    fun onMessage(msg: String?)
    fun onCancel()
    fun onError(msg: String?)
}
