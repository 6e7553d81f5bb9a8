/*
 * Exposes the activity's o00O0OOO() adapter as a no-argument function, read from the activity on
 * each call.
 */
package com.torravel.foreign.history.view

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelixOmegafit0Oo0_2
import caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito.brabelixOmegafit00Oo_2

/**
 * 历史页 - 适配器provider
 */

internal class HistoryAdapterProvider(private val activity: NewHistoryActivity) : () -> brabelixOmegafit0Oo0_2<brabelixOmegafit00Oo_2> {
    override fun invoke() = activity.o00O0OOO()
}
