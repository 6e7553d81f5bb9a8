/*
 * Receives a Boolean through brabelixO0O0ooO and, when it is true, shows a cancel/confirm dialog
 * comparing the local name and height with the scale user's height. The constructor fields hold
 * the helper, the user and the measured model. The dialog's button listener reads them from this
 * object, which is passed to it as its owner.
 */
package app.fitness.client.feature.sync

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.dravanex.brabelix.R
import com.dravanex.scale.model.BleUser
import app.fitness.client.common.util.text.TextFormatter
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit00oO.brabelixOmegafit0Oo.brabelixOmegafit0OOo_2
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OoooOoo.brabelixO0O0ooO

class UserInfoCallback(val helper: SyncHelper,
                       val name: String,
                       val height: Int,
                       val user: BleUser,
                       val model: MeasuredDataModel) : brabelixO0O0ooO<Boolean> {

    /**
     * False does nothing: no dialog is shown and nothing is passed on.
     */
    override fun caldaNix(it: Boolean) {
        if (it) {
            // Local height is passed as plain text, while the scale user's height gets a cm
            // suffix; for example, 170 and 172cm both fill user_info_warn.
            val msg = TextFormatter.format(helper.presenter().getContext(),
                    R.string.user_info_warn, name,
                    height.toString(),
                    "${user.getHeight()}cm")
            MessageDialog.Builder().setMessage(msg)
                    .setButtonTexts(R.string.cancel, R.string.sure)
                    .setButtonColor(R.color.blue)
                    .setContext(helper.presenter().getContext())
                    .setButtonListener(UserInfoDialogCallback(this))
                    .build().show()
            // Passes the helper's log tag and the current thread's name once the dialog has been
            // shown.
            brabelixOmegafit0OOo_2.brabelixOmegafit0Oo0(helper.getLogTag(), "线程名字:" + Thread.currentThread().name)
        }
    }
}
