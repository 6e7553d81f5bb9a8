package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixOmegafit00o as IAlarmClockPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.brabelixOmegafit00o as AlarmClockView

/**
 * Holds no state. Every method forwards its arguments unchanged to brabelixOmegafit00o().
 */
class AlarmClockPresenter(view: AlarmClockView) : brabelixOmegafitOoOO<AlarmClockView>(view),
IAlarmClockPresenter {
    fun saveAlarmClock(data: AlarmClockBean) {
        brabelixOmegafit00o().Oooo00o(data)
    }

    fun refresh() {
        brabelixOmegafit00o().o0ooOoO()
    }

    /**
     * checkState is passed on as given, with no check made here.
     */
    fun updateAlarmClock(data: AlarmClockBean,checkState:Boolean) {
        brabelixOmegafit00o().omegafitO00(data,checkState)
    }
}
