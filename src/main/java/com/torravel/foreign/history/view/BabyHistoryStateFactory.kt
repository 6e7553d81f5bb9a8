/*
 * Supplies a new default BabyHistoryState each time it is invoked.
 */
package com.torravel.foreign.history.view

import scale.app.core.baby.history.state.BabyHistoryState

object BabyHistoryStateFactory : () -> BabyHistoryState {
    override fun invoke(): BabyHistoryState = BabyHistoryState()
}
