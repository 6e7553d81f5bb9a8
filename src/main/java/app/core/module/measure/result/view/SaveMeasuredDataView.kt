/*
 * Screen contract that is handed one measurement to display.
 */
package app.core.module.measure.result.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel

interface SaveMeasuredDataView : BasePresenter.View {
    fun showMeasuredData(model: MeasuredDataModel)
}
