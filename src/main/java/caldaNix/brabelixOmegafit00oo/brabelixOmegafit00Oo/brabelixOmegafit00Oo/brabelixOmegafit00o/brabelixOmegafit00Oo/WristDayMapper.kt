/*
 * Parses a day's hourData string into chart points. It also reuses those points, in the same
 * order, as the step details of the step list's title item.
 */
package caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00Oo.brabelixOmegafit00o.brabelixOmegafit00Oo

import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayData
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult

/**
 * hourData ("时间,值;时间,值") 转成图表点; 缺值或不是数字的项跳过
 */
object WristDayMapper {

    fun fromModel(model: WristDataModel): WristDayData {
        val points = ArrayList<WristDayData.Point>()
        model.hourData.split(";").forEach {
            val pair = it.split(",")
            // For example, "08:00,120;09:00,x;10:00" gives only ("08:00", 120). The non-numeric
            // entry and the entry without a value are skipped. Fields after the second are
            // ignored.
            val value = if (pair.size >= 2) pair[1].trim().toIntOrNull() else null
            if (value != null) {
                points.add(WristDayData.Point(pair[0].trim(), value))
            }
        }
        // Points keep the order of the string and are not sorted by time.
        return WristDayData(model.dayTimeStamp, points)
    }

    // 当天的分时数据作为步数列表首行的图表
    fun createTitleItem(model: WristDataModel): WristPeyDayDetailResult {
        val details = ArrayList<WristPeyDayDetailResult.StepDetail>()
        fromModel(model).points.forEach { details.add(WristPeyDayDetailResult.StepDetail(it.time, it.value)) }
        return WristPeyDayDetailResult(details)
    }
}
