package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.WristSleepContract
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristSleepView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix.DateUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OoO.WristDataManager
import java.util.Date

class WristSleepPresenter(view: WristSleepView) : BasePresenter<WristSleepView>(view), WristSleepContract {




    fun loadSleep(userId: Long?, dayString: String) {
        val te = DateUtils.stringToDate(dayString)

        // userId must not be null, or !! throws. Unlike the chart lookup, the key is the parsed
        // date's raw millisecond time.
        val model = WristDataManager.findModel(userId!!, te.time)
        if(model!=null){
            // Arguments follow the constructor order. The date string is rebuilt from
            // model.dayTimeStamp, not taken from dayString.
            val sleepData = WristHistoryDataResult.BraceletSleepData(
                model.id,
                model.serverId,
                model.deviceMac,
                "",
                model.startTime,
                model.endTime,
                model.deepSleepTime,
                model.lightSleepTime,
                DateUtils.dateToString(Date(model.dayTimeStamp)),
                false,
                false
            )
            view.showSleepData(sleepData)
        }

    }
}
