/*
 * Sends a preformatted ids string as a GET query to the store's ids URL, decodes the reply as an
 * IntResponse and emits its data once, then completes.
 */
package app.core.data.measure.store

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.core.model.response.IntResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class IdsStringSource(private val ids: String) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val param = RequestParams()
        // The string is passed through unchanged, so the caller must already format it as the
        // server expects.
        param.putString("ids", ids)


        var store = MeasuredDataStore
        var json = store.httpClient
                .get(store.getIdsUrl(), param)

        var model: IntResponse = JsonConverter.fromJson(
                json,
                IntResponse::class.java
        )

        emitter?.onNext(model.data)
        emitter?.onComplete()
    }

}
