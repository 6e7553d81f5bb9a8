/*
 * Screen contract that is handed the latest measurement to display.
 */
package app.core.module.measure.result.view

import app.core.module.model.measure.MeasuredModel
import com.torravel.foreign.base.BasePresenter

interface LoadLastMeasuredView : BasePresenter.View {
    // 没有测量记录时为 null
    fun showLastMeasured(model: MeasuredModel?)
}
