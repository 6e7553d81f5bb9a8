package app.module.core.repository.measure

import com.torravel.foreign.domain.measure.dao.MeasuredDataResult

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter

import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0O0
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0OO

class MeasuredDataOnSubscribe<T>(private val userId: Long, private val previousCreatedAt: Long?,
                                 private val lastAt: Long?) : OooO0OO<MeasuredDataResult> {
    /**
     * Requests synchronously, then emits one result and completes; request or parse errors
     * propagate uncaught, skipping both calls.
     */
    override fun brabelix0Omegafitmegafito(emitter: OooO0O0<MeasuredDataResult>?) {
        val params = RequestParams()
        params.put("user_id", userId)
        // A null bound leaves its key out of the request entirely.
        if (previousCreatedAt != null) {
            params.put("previous_created_at", previousCreatedAt)
        }
        if (lastAt != null) {
            params.put("last_at", lastAt)
        }
        val jsonObject = MeasuredDataRepository.httpClient.request(MeasuredDataRepository.getRequestUrl(), params)
        val result = JsonConverter.fromJson(jsonObject, MeasuredDataResult::class.java)
        emitter?.onNext(result)
        emitter?.onComplete()
    }
}
