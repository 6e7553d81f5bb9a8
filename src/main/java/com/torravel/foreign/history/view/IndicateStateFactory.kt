/*
 * Supplies a new default IndicateState each time it is invoked, as a no-argument function.
 */
package com.torravel.foreign.history.view

import scale.app.core.indicate.model.IndicateState

object IndicateStateFactory : () -> IndicateState {
    override fun invoke(): IndicateState = IndicateState()
}
