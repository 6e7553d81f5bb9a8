/*
 * Supplies a new MeasureModel on each call, as a function object.
 */
package com.torravel.foreign.measure.view.view

import app.module.home.model.measure.MeasureModel

internal object ScaleMeasureActivityMeasureFactory : () -> MeasureModel {
    override fun invoke(): MeasureModel {
        return MeasureModel()
    }
}
