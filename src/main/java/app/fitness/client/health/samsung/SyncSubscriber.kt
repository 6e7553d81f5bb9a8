/*
 * Treats each JSON response from the subscribed source as a finished sync and notifies
 * SyncManager, without reading the response content.
 */
package app.fitness.client.health.samsung

import app.fitness.client.support.cloud.sync.SyncManager
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

class SyncSubscriber internal constructor() : BaseSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        SyncManager.notifySynced()
    }
}
