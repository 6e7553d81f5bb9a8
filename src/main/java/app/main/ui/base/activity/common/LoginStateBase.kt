/*
 * Makes needLogin writable with a default of false, and exposes it through isNeedLogin.
 */
package app.main.ui.base.activity.common

abstract class LoginStateBase : LoginStateCacheBase() {

    override var needLogin = false
    fun isNeedLogin(): Boolean = needLogin
}
