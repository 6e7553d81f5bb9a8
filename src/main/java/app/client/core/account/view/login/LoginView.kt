/*
 * Callbacks the third-party login screen gets after each server step. Each callback carries the
 * platform name, openid and, where known, the email and password into the next step.
 */
package app.client.core.account.view.login

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ui.view.BaseView

/**
 * 第三方账号登录的界面: 每一步服务器答复后的回调
 */
interface LoginView : BasePresenter.View, BaseView {

    /**
     * allowLogin and emailPresent hold the server's two answers for this third-party account.
     */
    fun onLoginAllowed(email: String, thirdParty: String, openid: String, allowLogin: Boolean, emailPresent: Boolean)

    fun onEmailChecked(thirdParty: String, openid: String, email: String)

    fun onBindWithPassword(thirdParty: String, openid: String, email: String, password: String)

    fun onThirdPartyLoginSuccess()

    fun onThirdPartyLoginError()
}
