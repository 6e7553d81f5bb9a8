/*
 * Supplies a new MeasuredDataModel on every call, through the no-argument function type it
 * implements.
 */
package com.torravel.foreign.measure.model

import com.torravel.foreign.measure.model.MeasuredDataModel as brabelixOmegafit0O0o_2

internal object MeasuredDataModelInitializer : () -> brabelixOmegafit0O0o_2 {
    override fun invoke(): brabelixOmegafit0O0o_2 {
        return brabelixOmegafit0O0o_2()
    }
}
