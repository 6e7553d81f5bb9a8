/*
 * A BasePresenter view that receives a list of untyped items through onList.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import java.util.ArrayList

interface ListDataCallback : com.torravel.foreign.base.BasePresenter.View {

    fun onList(list: ArrayList<Any>)

}
