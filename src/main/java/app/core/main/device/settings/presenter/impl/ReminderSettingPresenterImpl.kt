/*
 * Keeps two reminder switches in stored preferences and mirrors each change to the wrist device
 * through WristCommanderImpl. setCheckState stores the value, then sends the device command.
 * refreshState, called on every resume, reads both values back and hands them to the view as one
 * two-element array.
 */
package app.core.main.device.settings.presenter.impl

import com.torravel.foreign.base.BasePresenter
import app.core.main.device.settings.presenter.ReminderSettingPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.BooleanArrayCallback as ReminderSettingView
import app.module.feature.common.util.storage.SpHelper
import selnerex.wrist.core.cmd.WristCommanderImpl

class ReminderSettingPresenterImpl(view: ReminderSettingView) :
    BasePresenter<ReminderSettingView>(view),
    ReminderSettingPresenter {

    /**
     * Created on first access.
     */
    val spHelper by lazy { SpHelper.getInstance() }

    override fun onResume() {
        refreshState()
    }

    // Index 0 is the anti-lost reminder, any other index the find-phone switch.
    fun setCheckState(cmdIndex: Int, checkState: Boolean) {
        spHelper.edit().apply {
            putBoolean(
                if(cmdIndex == 0) ReminderSettingPresenterImpl.KEY_SET_ANTI_LOST_REMINDER else ReminderSettingPresenterImpl.KEY_SET_FIND_PHONE,
                checkState
            )
            // The value is stored before the device call, so it stays stored even if that call
            // fails.
            commit()
        }

        if(cmdIndex == 0){
            // Index 0 calls setEnable2011, any other index calls setEnable2012, matching the key
            // picked above.
            WristCommanderImpl.getInstance(view.ctx).setEnable2011(checkState)
        }else{
            WristCommanderImpl.getInstance(view.ctx).setEnable2012(checkState)
        }

    }

    fun refreshState() {
        // A switch never set reads as false.
        val checkAntiLostReminder = spHelper.getBoolean( KEY_SET_ANTI_LOST_REMINDER, false)
        val checkFindPhone = spHelper.getBoolean(ReminderSettingPresenterImpl.KEY_SET_FIND_PHONE, false)
        // The array order matches setCheckState's indices: 0 is anti-lost, 1 is find-phone.
        view.onBooleanArray(booleanArrayOf(checkAntiLostReminder,checkFindPhone))
    }

    companion object{
        private const val KEY_SET_ANTI_LOST_REMINDER = "key_set_anti_lost_reminder"
        private const val KEY_SET_FIND_PHONE = "key_set_find_phone"
    }
}
