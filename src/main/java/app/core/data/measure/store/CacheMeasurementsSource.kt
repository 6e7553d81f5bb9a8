package app.core.data.measure.store

import app.core.data.net.api.config.ApiUrls
import app.core.data.net.http.client.RequestParams
import com.google.gson.JsonObject
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0O0
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0OO

/**
 * Posts the string as cache_measurements and emits the raw JSON reply unparsed.
 */
class CacheMeasurementsSource(private val value: String) : OooO0OO<JsonObject> {

    override fun brabelix0Omegafitmegafito(emitter: OooO0O0<JsonObject>?) {
        var param = RequestParams()
        param.putString("cache_measurements", value)

        val json = MeasuredDataStore.httpClient
                .post(ApiUrls.CACHE_MEASUREMENTS_URL, param)

        // With a null emitter the request still runs but its reply is dropped.
        emitter?.onNext(json)
        emitter?.onComplete()
    }

}
