/*
 * Posts the account, plus the email when one is given, to users/validate_account.json on the io
 * thread. It turns the answer's data object into an AccountStatus, stores it in AccountFlags and
 * emits it on the ui thread.
 */
package app.main.core.user.repository

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.main.data.model.AccountStatus
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.core.main.domain.executor.provider.ThreadProvider
import com.google.gson.JsonObject
import com.torravel.foreign.base.account.AccountFlags
import io.reactivex.Observable

/**
 * 注册前检查账号: 结果记在 AccountFlags 里
 */
object AccountRepository {

    /**
     * 服务器没有给出 upgraded 时按已升级处理, 没有 cache_data 时没有缓存数据
     */
    fun checkAccount(account: String, email: String?): Observable<AccountStatus> = Observable.create<AccountStatus> { emitter ->
        val params = RequestParams()
        params.put("account", account)
        if (email != null) params.put("email", email)
        val data = ApiClient.getInstance().post(ApiConfig.userUrl + "users/validate_account.json", params)?.getAsJsonObject("data")
        // With no answer or no data object, nothing is emitted and AccountFlags keeps its old
        // values; the stream only completes.
        if (data != null) {
            val cached = data.getAsJsonArray("cache_data")?.map { it as JsonObject } ?: emptyList()
            val status = AccountStatus(data.get("exists")?.asBoolean ?: false, data.get("upgraded")?.asBoolean ?: true, cached)
            // AccountFlags is updated before onNext, so it already holds the result when the
            // subscriber runs.
            AccountFlags.update(status.registered, status.upgraded, status.cachedData)
            emitter.onNext(status)
        }
        emitter.onComplete()
    }.subscribeOn(ThreadProvider.ioThread).observeOn(ThreadProvider.uiThread.scheduler)
}
