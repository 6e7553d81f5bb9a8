/*
 * Defines a single callback that is handed an Observable emitting JsonObject results.
 */
package app.common.data.network.api

import com.google.gson.JsonObject
import io.reactivex.Observable

interface RequestListener {
    fun subscribe(observable: Observable<JsonObject>)
}
