/*
 * Each step runs one blocking post to users/retrieve.json inside Observable.create on the io
 * thread, and the JSON answer arrives on the ui thread. Which stored values join the form depends
 * only on retrieveIndex.
 */
package app.main.core.domain.usecase

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.main.core.presentation.retrieve.RetrieveData
import app.module.feature.common.util.storage.SpHelper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.core.main.domain.executor.provider.ThreadProvider
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * 找回账号: 第一步(0)只发本步的项, 之后每步带上第一步存下的邮箱和账号名, 最后一步(3)再带上资料;
 * 结果在主线程交给界面
 */
class RetrieveUseCase {

    fun updateRetrieve(retrieveIndex: Int, datas: List<RetrieveData>): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val params = RequestParams()
        if (retrieveIndex != 0) {
            params.put("email", SpHelper.getString("key_user_email", ""))
            params.put("account_name", SpHelper.getString("key_user_name", ""))
            if (retrieveIndex == 3) {
                // Values come from SpHelper with an empty-string fallback, so a value that was
                // never stored is sent as an empty field instead of being left out.
                params.put("gender", SpHelper.getString("KEY_USER_GENDER", ""))
                params.put("birthday", SpHelper.getString("KEY_USER_BIRTHDAY", ""))
                params.put("height", SpHelper.getString("KEY_USER_HEIGHT", ""))
                params.put("weight", SpHelper.getString("KEY_USER_WEIGHT", ""))
            }
        }
        // The step's own items are added after the stored ones.
        datas.forEach { params.put(it.key, it.value) }
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/retrieve.json", params)
        // A null response emits nothing and only completes, so the subscriber sees completion
        // without data.
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    }.subscribeOn(ThreadProvider.ioThread).observeOn(ThreadProvider.uiThread.scheduler)
}
