package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0

/**
 * 第三方登录结果的中转: 网页登录页的结果交给当前设置的监听者
 */
object ThirdLoginManager {

    interface Listener {
        fun onLogin(openId: String, email: String)
        fun onError(msg: String?)
        fun onLogout()
    }

    /** 当前的监听者, 没有时结果被丢弃 */
    var listener: Listener? = null
}
