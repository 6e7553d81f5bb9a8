/*
 * This view contract gets a single day's record through setModel and that day's chart points, as a
 * mutable list, through showPoints.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayData

/**
 * 一天的图表: 当天数据和按时间排的点
 */
interface WristChartView : BasePresenter.View {

    fun setModel(model: WristDataModel)

    fun showPoints(points: ArrayList<WristDayData.Point>)
}
