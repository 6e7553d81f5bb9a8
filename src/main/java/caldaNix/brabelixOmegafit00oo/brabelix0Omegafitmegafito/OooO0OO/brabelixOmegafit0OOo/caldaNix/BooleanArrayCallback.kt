/*
 * Declares a callback, extending BasePresenter.IntentView, that hands a view a result as a boolean
 * array.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter

interface BooleanArrayCallback : BasePresenter.IntentView {
    fun onBooleanArray(booleanArrayOf: BooleanArray)

}
