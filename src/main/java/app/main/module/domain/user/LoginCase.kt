/*
 * Runs sign-in and sign-out as cold Observables: the blocking posts execute on the io scheduler
 * only once subscribed. A sign-in response passes through signIn, which maps data.user and hands
 * it with data.session_key to UserManager before the JSON is emitted.
 */
package app.main.module.domain.user

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.UserManager
import fitness.app.core.user.mapper.UserModelMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 登录与退出登录
 */
class LoginCase {

    /**
     * One mapper per LoginCase; signIn receives it because the companion has no instance state.
     */
    private val mapper = UserModelMapper()

    /**
     * 账号密码登录: 成功后保存用户和 session_key, 发出服务器的返回
     */
    fun login(account: String, password: String): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val params = RequestParams()
        params.put("account", account)
        params.put("password", password)
        // Inside Observable.create, an exception thrown by the post or by signIn reaches the
        // subscriber's onError instead of escaping.
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/sign_in.json", params)
        // A null response emits nothing and just completes, so subscribers see an empty stream
        // rather than an error.
        if (response != null) {
            // Storing the user before onNext means observers of the emitted JSON already find the
            // user logged in.
            signIn(response, mapper)
            emitter.onNext(response)
        }
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    /**
     * 退出登录: 通知服务器后清除本地登录状态
     */
    fun logout(): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/sign_out.json", RequestParams())
        // Local login state is cleared whether or not the server answered.
        UserManager.logout(null)
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    companion object {
        /** Keeps the user and session key that sign in and sign up answer with (data.user, data.session_key). */
        @JvmStatic
        fun signIn(response: JsonObject, mapper: UserModelMapper) {
            val data = response.getAsJsonObject("data")
            // Returns without touching UserManager when data has no user object.
            val user = mapper.transform(data.getAsJsonObject("user") ?: return)
            UserManager.login(user, data.get("session_key").asString)
        }
    }
}
