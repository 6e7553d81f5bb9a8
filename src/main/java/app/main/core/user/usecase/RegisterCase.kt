/*
 * Turns a UserModel into form params through UserModelMapper, adds the password, register type and
 * third-party fields, and posts them to users/sign_up.json on an io thread. A non-null answer goes
 * through LoginCase.signIn before it is emitted.
 */
package app.main.core.user.usecase

import app.core.net.base.http.client.ApiConfig
import app.main.module.domain.user.LoginCase
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.UserModel
import fitness.app.core.user.mapper.UserModelMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 注册: 成功后和登录一样保存用户和 session_key
 */
class RegisterCase {

    private val mapper = UserModelMapper()

    /**
     * registerType: 0 邮箱账号, 其他为第三方账号(带 facebookAccessToken / fingerOpenId);
     * hasCachedData: 游客时的测量数据要并入新账号
     */
    fun register(userModel: UserModel, psd: String, registerType: Int, area: String?, facebookAccessToken: String?,
                 fingerOpenId: String?, hasCachedData: Boolean): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val params = mapper.toUserParams(userModel)
        params.put("password", psd)
        params.put("register_type", registerType)
        params.put("area", area)
        params.put("facebook_access_token", facebookAccessToken)
        params.put("open_id", fingerOpenId)
        // Sent as 1 or 0, not as a boolean.
        params.put("merge_cache_data", if (hasCachedData) 1 else 0)
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/sign_up.json", params)
        if (response != null) {
            // Sign-in runs before onNext, so the saved login state is in place when the subscriber
            // gets the answer.
            LoginCase.signIn(response, mapper)
            emitter.onNext(response)
        }
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())
}
