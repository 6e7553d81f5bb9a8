/*
 * Declares a callback, extending BasePresenter.IntentView, that delivers a single bracelet sleep
 * data record from wrist history results.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepDataCallback : BasePresenter.IntentView {

    fun onSleepData(data: WristHistoryDataResult.BraceletSleepData)
}
