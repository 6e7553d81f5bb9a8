/*
 * Returns a fresh MeasureModel on every call, so no caller shares an instance.
 */
package com.app.foreign.measure.view.fragment

import app.module.home.model.measure.MeasureModel

class MeasureModelFactory : () -> MeasureModel {
    override fun invoke(): MeasureModel {
        return MeasureModel()
    }
}
