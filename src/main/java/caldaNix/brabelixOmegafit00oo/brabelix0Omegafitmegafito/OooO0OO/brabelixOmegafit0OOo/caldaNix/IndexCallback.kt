/*
 * A BasePresenter view that receives an integer index through onCheckIndex.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

interface IndexCallback : com.torravel.foreign.base.BasePresenter.View {

    fun onCheckIndex(checkIndex: Int)

}
