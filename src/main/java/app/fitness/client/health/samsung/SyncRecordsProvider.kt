/*
 * Supplies a new SyncRecords instance each time it is invoked as a function.
 */
package app.fitness.client.health.samsung

import app.fitness.client.model.sync.SyncRecords

internal object SyncRecordsProvider : () -> SyncRecords {
    override fun invoke() = SyncRecords()
}
