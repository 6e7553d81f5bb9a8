/*
 * Maps alarm-clock actions onto an AlarmClockView: saving opens the editor, refreshing asks the
 * view to add an alarm, and a toggle reaches the view as a check change.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.WristContract as IAlarmClockPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.AlarmClockView

/**
 * Holds no state. Every method forwards its arguments unchanged to the view.
 */
class AlarmClockPresenter(view: AlarmClockView) : BasePresenter<AlarmClockView>(view),
IAlarmClockPresenter {
    /**
     * Nothing is persisted here; the bean goes only to openEditor.
     */
    fun saveAlarmClock(data: AlarmClockBean) {
        view.openEditor(data)
    }

    /**
     * Calls addAlarm rather than reloading anything.
     */
    fun refresh() {
        view.addAlarm()
    }

    fun updateAlarmClock(data: AlarmClockBean,checkState:Boolean) {
        view.onCheckChanged(data,checkState)
    }
}
