/*
 * Supplies a new SyncState each time it is invoked as a function.
 */
package app.fitness.client.health.samsung

import app.fitness.client.model.sync.SyncState

internal object SyncStateProvider : () -> SyncState {
    override fun invoke() = SyncState()
}
