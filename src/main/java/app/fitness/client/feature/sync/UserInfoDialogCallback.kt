/*
 * Handles the two buttons of the user-info dialog. Confirming copies the scale user's profile into
 * the measured model, passes the model to the helper and then updates the user. Cancelling keeps
 * the local user info. Both paths call proceed on the presenter.
 */
package app.fitness.client.feature.sync

import com.torravel.foreign.other.widget.dialog.BaseDialog
import app.fitness.client.common.util.log.AppLogger

class UserInfoDialogCallback(val owner: UserInfoCallback) : BaseDialog.ButtonListener() {
    /**
     * Copies the scale user's profile into the measured data, then updates the user.
     */
    override fun onPositiveClick() {
        owner.model.setGender(owner.user.getGender())
        owner.model.setHeight(owner.user.getHeight())
        owner.model.setBirthday(owner.user.getBirthday())
        // Clothes weight and target weight are converted to Float for the model's setters.
        owner.model.setClothesWeight(owner.user.getClothesWeight().toFloat())
        owner.model.setTargetWeight(owner.user.getTargetWeight().toFloat())
        AppLogger.logTagged("onNeedUpdateLocalUserInfo--after", "md:${owner.model}")
        owner.helper.serverUrlChunks(owner.model)
        owner.helper.presenter().proceed()
        owner.helper.presenter().updateUser(owner.user)
    }

    override fun onNegativeClick() {
        // The model is left unchanged, so the measured data keeps its local profile.
        owner.helper.keepLocalUserInfo()
        owner.helper.presenter().proceed()
    }
}
