/*
 * Supplies a new HealthSyncData each time it is invoked as a function.
 */
package app.fitness.client.health.samsung

import app.fitness.client.support.health.data.HealthSyncData

internal object SyncDataProvider : () -> HealthSyncData {
    override fun invoke() = HealthSyncData()
}
