/*
 * Logs the user out through a lazily created LoginCase and notifies the view only when the server
 * reply carries status code 20000.
 */
package app.main.module.presentation.system.presenter

import app.main.module.domain.user.LoginCase
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber

/**
 * Account页面Presenter
 */
class AccountPresenter(view: AccountView) : BasePresenter<AccountView>(view) {

    private val loginCaseLazy by lazy {
        LoginCase()
    }

    /**
     * 退出登录
     */
    fun logout() {
        loginCase().logout().subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // The comparison ignores case, so only the code 20000 counts as success; other
                // codes and errors never reach the view.
                if (t["status_code"].asString.equals("20000", ignoreCase = true)) {
                    view.onLogoutSuccess()
                }
            }

        })
    }

    private fun loginCase(): LoginCase {
        return loginCaseLazy
    }


}
