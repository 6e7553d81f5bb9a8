package com.app.foreign.measure.view.fragment

import com.app.foreign.measure.model.MeasureModel

/**
 * Returns a new MeasureModel on every call, so no instance is shared.
 */
class MeasureModelFactory : () -> MeasureModel {
    override fun invoke(): MeasureModel {
        return MeasureModel()
    }
}
