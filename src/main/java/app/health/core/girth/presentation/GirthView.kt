/*
 * Screen callbacks for girth goal results, extending BasePresenter.View.
 */
package app.health.core.girth.presentation

import com.torravel.foreign.base.BasePresenter

interface GirthView : BasePresenter.View {
    // 该部位还没有测量记录
    fun showNoUser()

    fun showGoalUnchanged()

    fun onGoalSaved()
}
