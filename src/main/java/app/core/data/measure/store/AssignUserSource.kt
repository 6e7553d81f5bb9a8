/*
 * Posts an ids string and an assignee id to the store's assign-user URL, parses the reply as an
 * IntResponse and emits its data once before completing. The request runs synchronously inside
 * subscribe, on whatever thread subscribes.
 */
package app.core.data.measure.store

import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.core.model.response.IntResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AssignUserSource(private val ids: String, private val assignUserId: Long) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val params = RequestParams()
        params.putString(
                "ids",
                ids
        )
        params.putLong(
                "assign_user_id",
                assignUserId
        )

        val store = MeasuredDataStore
        val json = store.httpClient
                .post(store.getAssignUserUrl(), params)
        // If post or fromJson throws, subscribe exits before onNext, so nothing is emitted.
        val model: IntResponse = JsonConverter.fromJson(
                json,
                IntResponse::class.java
        )

        emitter?.onNext(model.data)
        emitter?.onComplete()
    }
}
