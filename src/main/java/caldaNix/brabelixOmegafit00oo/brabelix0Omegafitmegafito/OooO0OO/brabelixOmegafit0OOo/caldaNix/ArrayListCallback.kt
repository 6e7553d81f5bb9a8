/*
 * Declares a callback, extending BasePresenter.IntentView, that hands a view one list of results.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter

interface ArrayListCallback : BasePresenter.IntentView {
    /**
     * Elements are typed Any, so implementers must check or cast each one before use.
     */
    fun onArrayList(arrayList: ArrayList<Any>)
}
