/*
 * Checks whether an email already has an account, showing progress while the check runs and hiding
 * it on an answer or an error. A registered email leads to showEmailPresent, with the account's
 * upgraded state as the login flag and true for email present. Otherwise the view is sent to
 * registration with the same third-party values.
 */
package brabelix.app.core.account.helper

import app.main.core.user.repository.AccountRepository
import app.main.data.model.AccountStatus
import brabelix.app.core.account.view.email.EmailPresentView
import com.torravel.foreign.base.BaseSubscriber

/**
 * 第三方账号补填邮箱: 先查这个邮箱是否已有账号
 */
class ThirdAccountHelper(private val view: EmailPresentView) {

    fun sendEmailPresent(thirdParty: String, facebookOpenid: String, email: String) {
        view.showProgress()
        AccountRepository.checkAccount(email, email).subscribe(object : BaseSubscriber<AccountStatus>(view.ctx) {
            override fun onNext(status: AccountStatus) {
                view.hideProgress()
                if (status.registered) {
                    view.showEmailPresent(email, thirdParty, facebookOpenid, status.upgraded, true)
                } else {
                    view.navigateToRegister(thirdParty, facebookOpenid, email)
                }
            }

            override fun onError(e: Throwable?) {
                view.hideProgress()
                super.onError(e)
            }
        })
    }
}
