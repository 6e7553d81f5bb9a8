/*
 * Supplies a new CloudSyncCallback each time it is invoked as a function.
 */
package app.fitness.client.health.samsung

import app.fitness.client.support.cloud.sync.CloudSyncCallback

internal object SyncCallbackProvider : () -> CloudSyncCallback {
    override fun invoke() = CloudSyncCallback()
}
