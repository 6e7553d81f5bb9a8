/*
 * When subscribed, this sends a GET request for one user's measured data, parses the JSON reply
 * into a result, and emits that result once before completing.
 */
package app.module.core.repository.measure

import app.core.data.measure.store.MeasuredDataStore as MeasuredDataRepository
import com.torravel.foreign.domain.measure.dao.MeasuredDataResult

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MeasuredDataOnSubscribe<T>(private val userId: Long, private val previousCreatedAt: Long?,
                                 private val lastAt: Long?) : ObservableOnSubscribe<MeasuredDataResult> {
    override fun subscribe(emitter: ObservableEmitter<MeasuredDataResult>) {
        val params = RequestParams()
        params.put("user_id", userId)
        // Both time bounds are optional, and each is added to the request only when it is not
        // null.
        if (previousCreatedAt != null) {
            params.put("previous_created_at", previousCreatedAt)
        }
        if (lastAt != null) {
            params.put("last_at", lastAt)
        }
        // The request runs on whichever thread subscribes, using the store's HTTP client and
        // request URL.
        val jsonObject = MeasuredDataRepository.httpClient.get(MeasuredDataRepository.getRequestUrl(), params)
        val result = JsonConverter.fromJson(jsonObject, MeasuredDataResult::class.java)
        emitter?.onNext(result)
        emitter?.onComplete()
    }
}
