/*
 * Runs a third-party sign-in flow for a login screen. Each public method builds a request from the
 * provider name, the provider's open id and, where needed, an email or password. It subscribes to
 * the matching ThirdPartyApi call and reports the outcome to the LoginView through its own
 * callback. The presenter holds no state beyond the lazily built api, and the view decides the
 * next step by reacting to those callbacks. Responses that carry a status code reach the view only
 * on 20000; any other code shows the server's message as a toast instead.
 */
package app.client.core.account.presenter

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import app.core.data.net.http.client.RequestParams
import fitness.app.core.common.util.net.params.ParamUtils.putPassword as addPasswordParams
import sdk.ble.common.utils.LogUtils as AppLog
import common.core.util.ui.toast.ToastMaker
import app.client.core.account.data.ThirdPartyApi
import app.client.core.account.view.login.LoginView

class ThirdPartyLoginPresenter(val mView:LoginView): BasePresenter<LoginView>(mView) {

    /**
     * Built on first use, so a presenter that never sends a request never creates the api.
     */
    private val api by lazy { ThirdPartyApi() }
    fun checkThirdPartyLogin(thirdParty: String, facebookOpenid: String, email: String) {
        val params = RequestParams().apply {
            put("third_party", thirdParty)
            put("third_openid", facebookOpenid)
            put("third_email", email)
        }
        api.checkAllowLogin(params).subscribe(object : BaseSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // A missing flag, or any value other than 1, counts as false, e.g.
                // {"allow_login_flag":1} gives allowLogin true and emailPresent false.
                val allowLogin = (t["allow_login_flag"]?.asInt ?: 0) == 1
                val emailPresent = (t["email_present_flag"]?.asInt ?: 0) == 1

                mView.onLoginAllowed(email, thirdParty, facebookOpenid, allowLogin, emailPresent)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun checkEmail(thirdParty: String, facebookOpenid: String, email: String) {
        api.checkEmail(email).subscribe(object : BaseSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // With no status_code in the response, neither the toast nor the view callback
                // runs, so the view gets no signal at all.
                t["status_code"]?.let {
                    // 20000 is the success status code
                    if (it.asInt != 20000) {
                        // An absent message yields an empty toast text.
                        val msg = t["status_message"]?.asString ?: ""
                        ToastMaker.show(mView.context, msg)
                    } else {
                        mView.onEmailChecked(thirdParty, facebookOpenid, email)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun bindWithPassword(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        val params = RequestParams().apply {
            // The password fields come from the shared helper and are added before the email and
            // third-party fields.
            addPasswordParams(this, password, null)
            put("email", email)
            put("third_party", thirdParty)
            put("third_openid", facebookOpenid)
        }
        api.bindThirdParty(params = params).subscribe(object : BaseSubscriber<JsonObject>(mView.context) {
            override fun onNext(t: JsonObject) {
                super.onNext(t)
                t["status_code"]?.let {
                    // 20000 is the success status code
                    if (it.asInt != 20000) {
                        val msg = t["status_message"]?.asString ?: ""
                        ToastMaker.show(mView.context, msg)
                    } else {
                        // On success the view receives the plain password it passed in.
                        mView.onBindWithPassword(thirdParty, facebookOpenid, email, password)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

        })
    }

    fun thirdPartyLogin(thirdParty: String, facebookOpenid: String) {
        api.thirdPartyLogin(thirdParty, facebookOpenid).subscribe(object : BaseSubscriber<JsonObject>(mView.context) {

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // Unlike the status-coded methods, this one does not check status_code, so any
                // emitted response counts as success.
                AppLog.log("ThirdAccountHelper", "三方登录成功")

                mView.onThirdPartyLoginSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Only this flow tells the view about an error; the other methods rely on
                // BaseSubscriber's onError alone.
                mView.onThirdPartyLoginError()
            }
        })
    }
}
