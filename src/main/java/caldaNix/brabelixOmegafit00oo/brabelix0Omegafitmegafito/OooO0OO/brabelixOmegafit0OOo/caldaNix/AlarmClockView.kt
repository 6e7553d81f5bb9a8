/*
 * This view contract receives alarm events. onCheckChanged gets both the alarm and the check state
 * given by the caller.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * 闹钟列表: 编辑一个闹钟, 新增闹钟, 开关一个闹钟
 */
interface AlarmClockView : BasePresenter.View {

    fun openEditor(data: AlarmClockBean)

    fun addAlarm()

    fun onCheckChanged(data: AlarmClockBean, currentCheckState: Boolean)
}
