/*
 * Supplies a new MeasureModel each time it is invoked as a zero-argument function.
 */
package app.module.home.view.measure

import app.module.home.model.measure.MeasureModel

/**
 * Function0的匿名类，创建 MeasureModel
 */
class MeasureModelFactory : () -> MeasureModel {
    override fun invoke(): MeasureModel {
        return MeasureModel()
    }

}
