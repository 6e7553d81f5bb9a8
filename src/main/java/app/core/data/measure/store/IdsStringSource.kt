package app.core.data.measure.store

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.core.model.response.IntResponse
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0O0
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0OO

/**
 * Same shape as AssignUserSource, but a GET to getIdsUrl without a user id.
 */
class IdsStringSource(private val ids: String) : OooO0OO<Int> {

    override fun brabelix0Omegafitmegafito(emitter: OooO0O0<Int>?) {
        val param = RequestParams()
        param.putString("ids", ids)


        var store = MeasuredDataStore
        var json = store.httpClient
                .get(store.getIdsUrl(), param)

        var model: IntResponse = JsonConverter.fromJson(
                json,
                IntResponse::class.java
        )

        // One value, then completion; a null emitter loses the result.
        emitter?.onNext(model.data)
        emitter?.onComplete()
    }

}
