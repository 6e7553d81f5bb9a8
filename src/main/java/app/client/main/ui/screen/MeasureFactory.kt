/*
 * Stateless function object whose every invocation constructs a new, default MeasureModel.
 */
package app.client.main.ui.screen

import app.module.home.model.measure.MeasureModel

internal object MeasureFactory : () -> MeasureModel {
    override fun invoke(): MeasureModel {return MeasureModel()}
}
