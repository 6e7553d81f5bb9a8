package app.client.core.account.data

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.main.module.domain.user.LoginCase
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.core.main.domain.executor.provider.ThreadProvider
import com.google.gson.JsonObject
import fitness.app.core.user.mapper.UserModelMapper
import io.reactivex.Observable

/**
 * 第三方账号接口 (third_accounts/...); 结果在主线程交给界面
 */
class ThirdPartyApi {

    /** 这个第三方账号能否直接登录, 邮箱是否已有账号 (allow_login_flag, email_present_flag) */
    fun checkAllowLogin(params: RequestParams): Observable<JsonObject> =
            request("third_accounts/check_third_account_status", params, true)

    /** 服务器的 status_code 原样交给调用方 */
    fun checkEmail(email: String): Observable<JsonObject> =
            request("third_accounts/check_email_present", RequestParams().apply { put("email", email) }, false)

    /** 用已有账号的邮箱和密码绑定第三方账号; status_code 原样交给调用方 */
    fun bindThirdParty(params: RequestParams): Observable<JsonObject> =
            request("third_accounts/bind_email", params, false)

    /** 第三方账号登录: 成功后和账号登录一样保存用户和 session_key */
    fun thirdPartyLogin(thirdParty: String, openid: String): Observable<JsonObject> {
        val params = RequestParams().apply {
            put("third_party", thirdParty)
            put("third_openid", openid)
        }
        return request("third_accounts/sign_in_for_third_account", params, true)
                .doOnNext { LoginCase.signIn(it, UserModelMapper()) }
    }

    private fun request(path: String, params: RequestParams, handleCode: Boolean): Observable<JsonObject> =
            Observable.create<JsonObject> { emitter ->
                val response = ApiClient.getInstance().post(ApiConfig.mainUrl + path, params, handleCode)
                if (response != null) emitter.onNext(response)
                emitter.onComplete()
            }.subscribeOn(ThreadProvider.ioThread).observeOn(ThreadProvider.uiThread.scheduler)
}
