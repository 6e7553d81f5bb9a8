/*
 * Declares a callback, extending BasePresenter.IntentView, that delivers bracelet sleep data as a
 * list, unlike SleepDataCallback's single record.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepDataListCallback : BasePresenter.IntentView {

    fun onSleepDataList(list: ArrayList<WristHistoryDataResult.BraceletSleepData>)
}
