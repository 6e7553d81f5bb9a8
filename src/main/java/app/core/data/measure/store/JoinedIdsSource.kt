/*
 * Performs the same GET-and-parse as IdsStringSource, but against getIdListUrl and starting from a
 * list of ints, emitting the IntResponse data once and then completing.
 */
package app.core.data.measure.store

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.core.model.response.IntResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class JoinedIdsSource(private val ids: List<Int>) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        var params = RequestParams()
        // The ids are joined with commas and no spaces, so [3, 7, 12] becomes "3,7,12".
        params.putString(
                "ids",
                ids.joinToString(",")
        )

        val store = MeasuredDataStore
        val json = store.httpClient
                .get(store.getIdListUrl(), params)

        val model: IntResponse = JsonConverter.fromJson(
                json,
                IntResponse::class.java
        )

        emitter?.onNext(model.data)
        emitter?.onComplete()
    }
}
