package caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00Oo.brabelixOmegafit00o.brabelixOmegafit00Oo

import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayData

/**
 * hourData ("时间,值;时间,值") 转成图表点; 缺值或不是数字的项跳过
 */
object WristDayMapper {

    fun fromModel(model: WristDataModel): WristDayData {
        val points = ArrayList<WristDayData.Point>()
        model.hourData.split(";").forEach {
            val pair = it.split(",")
            val value = if (pair.size >= 2) pair[1].trim().toIntOrNull() else null
            if (value != null) {
                points.add(WristDayData.Point(pair[0].trim(), value))
            }
        }
        return WristDayData(model.dayTimeStamp, points)
    }
}
