/*
 * Declares one method that takes a server ID and a date and returns nothing.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo

import java.util.Date

/**
 * 手环睡眠列表的 presenter 接口: 加载某用户按周分组的睡眠数据
 */
interface SleepContract {
    fun brabelixO00oOoOo(serverId: Long, date: Date)
}
