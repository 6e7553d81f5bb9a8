/*
 * Posts one string under the cache_measurements key to a fixed URL and emits the raw JsonObject
 * reply, unparsed, followed by completion.
 */
package app.core.data.measure.store

import app.client.common.domain.base.net.api.ApiUrls
import app.core.data.net.http.client.RequestParams
import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CacheMeasurementsSource(private val value: String) : ObservableOnSubscribe<JsonObject> {

    override fun subscribe(emitter: ObservableEmitter<JsonObject>) {
        var param = RequestParams()
        param.putString("cache_measurements", value)

        // The URL here is a constant, not a MeasuredDataStore getter as in the other sources.
        val json = MeasuredDataStore.httpClient
                .post(ApiUrls.CACHE_MEASUREMENTS_URL, param)

        emitter?.onNext(json)
        emitter?.onComplete()
    }

}
