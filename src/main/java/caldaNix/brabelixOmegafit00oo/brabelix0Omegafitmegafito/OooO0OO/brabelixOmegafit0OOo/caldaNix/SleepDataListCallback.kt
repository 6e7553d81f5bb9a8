package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BaseView
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepDataListCallback : BaseView.IntentHandler {

    /**
     * Needs an ArrayList rather than a List, and the list itself is never null.
     */
    fun onSleepDataList(list: ArrayList<WristHistoryDataResult.BraceletSleepData>)
}
