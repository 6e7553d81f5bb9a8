/*
 * This presenter takes a bind id to load for, and a single day's sport data to open.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo

import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/**
 * 手环运动(步数)列表的 presenter 接口: 加载某用户的按周分组的步数, 打开某天的详情
 */
interface brabelixOmegafit00Oo_2 {

    fun loadData(bindId: Long)

    fun openDetail(sportData: WristHistoryDataResult.BraceletSportData)
}
