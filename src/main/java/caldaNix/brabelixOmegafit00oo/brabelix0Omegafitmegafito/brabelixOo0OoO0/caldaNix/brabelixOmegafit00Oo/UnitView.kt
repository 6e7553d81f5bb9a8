/*
 * Declares the one display callback that UnitPresenter uses to push its unit item list to the
 * screen.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter.View as BaseView

interface UnitView: BaseView{
    fun showUnits(list: List<brabelixO0O0ooO>)
}
