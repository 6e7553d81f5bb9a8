/*
 * View contract for the email step after third-party login. ThirdAccountHelper wraps its check in
 * showProgress and hideProgress, then calls one of the two outcome methods.
 */
package brabelix.app.core.account.view.email

import com.torravel.foreign.base.BasePresenter

/**
 * 第三方登录后补填邮箱的界面
 */
interface EmailPresentView : BasePresenter.View {
    fun showProgress()
    fun hideProgress()

    // 邮箱还没有账号: 去注册
    fun navigateToRegister(thirdParty: String, facebookOpenid: String, email: String)

    fun checkAccountStatus(thirdParty: String, facebookOpenid: String, email: String, password: String)

    // 邮箱已有账号: allowLoginFlag 账号已升级可直接登录, emailPresentFlag 邮箱已存在
    fun showEmailPresent(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean)
}
