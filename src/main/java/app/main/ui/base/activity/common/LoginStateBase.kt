package app.main.ui.base.activity.common

abstract class LoginStateBase : LoginStateCacheBase() {

    private var needLogin = false
    /**
     * Always returns false, because this class never reassigns the private flag.
     */
    override fun isNeedLogin(): Boolean = needLogin
}
