/*
 * Declares a callback, extending BasePresenter.IntentView, that delivers a list of bracelet heart
 * data entries from wrist history results.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface HeartDataCallback : BasePresenter.IntentView {

    fun onHeartDataList(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>)
}
