/*
 * Progress show/hide calls; lastWeight returns a fixed string unless overridden.
 */
package app.health.main.measure.ui.contract

import com.torravel.foreign.base.BasePresenter

interface WeightView : BasePresenter.View{

    fun showProgress()

    fun hideProgress()

    val lastWeight: String
        get() = "s"
}
