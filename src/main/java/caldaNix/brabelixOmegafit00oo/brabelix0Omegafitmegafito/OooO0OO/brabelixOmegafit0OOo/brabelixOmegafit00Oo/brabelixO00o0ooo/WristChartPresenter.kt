/*
 * Fetches one stored day of wrist data for the chart view and computes a rounded axis maximum.
 * loadChart parses the date string and takes its zero timestamp. It looks up the model for that
 * server ID and, if found, gives the view the model and then its mapped points. getMaxValue runs
 * on its own.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDayData
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.WristChartContract
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristChartView
import app.main.common.util.time.date.DateUtils
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataManager
import caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00Oo.brabelixOmegafit00o.brabelixOmegafit00Oo.WristDayMapper

class WristChartPresenter(view: WristChartView) : BasePresenter<WristChartView>(view),
    WristChartContract {

    fun loadChart(serverId: Long?, dateString: String) {
        val te = DateUtils.stringToDate(dateString)
        // A null serverId makes the !! throw a NullPointerException.
        val model = WristDataManager.getByTimeStamp(serverId!!, DateUtils.getZeroTimeStamp(te))
        // When no record is found, the view gets no calls.
        if(model!=null){
            view.setModel(model)
            val dayData =    WristDayMapper.fromModel(model)
            view.showPoints(dayData.points)
        }

    }

     /**
      * Example: values 30 and 240 give 240, rem 40, result 300. An empty or all non-positive list
      * gives 0.
      */
     fun getMaxValue(list: ArrayList<WristDayData.Point>) : Float{
        var index = 0
        for (item in list) {
            var point = item
            if(point.value > index){
                index = point.value
            }
        }
        // Round the maximum up to the next multiple of 100
        val rem : Int = index % 100
        if(rem > 0){
            index = (index + 100) - rem
        }
        return index.toFloat()
    }
}
