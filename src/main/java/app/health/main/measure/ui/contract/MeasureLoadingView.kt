/*
 * Lets a presenter show and hide this view's loading indicator.
 */
package app.health.main.measure.ui.contract

import com.torravel.foreign.base.BasePresenter

interface MeasureLoadingView: BasePresenter.ContextView, BasePresenter.View {
    fun hideLoading()

    fun showLoading()
}
