package app.fitness.client.feature.sync

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.dravanex.brabelix.R
import com.dravanex.scale.model.BleUser
import app.core.common.util.helper.text.StringUtils as TextFormatter
import sdk.ble.common.utils.LogUtils
import io.reactivex.functions.Consumer

class UserInfoCallback(val helper: SyncHelper,
                       val name: String,
                       val height: Int,
                       val user: BleUser,
                       val model: MeasuredDataModel) : Consumer<Boolean> {

    /**
     * A dialog appears only when it is true; false does nothing.
     */
    override fun accept(it: Boolean) {
        if (it) {
            // The height parameter is shown bare while the user's height gets a unit, e.g. 170 and
            // 175 give "170" and "175cm".
            val msg = TextFormatter.getString(helper.presenter().getContext(),
                    R.string.user_info_warn, name,
                    height.toString(),
                    "${user.getHeight()}cm")
            MessageDialog.Builder().setContent(msg)
                    .setButtonTexts(R.string.cancel, R.string.sure)
                    .setButtonColors(R.color.blue, R.color.blue)
                    .setContext(helper.presenter().getContext())
                    .setClickListener(UserInfoDialogCallback(this))
                    .build().show()
            LogUtils.d(helper.getLogTag(), "线程名字:" + Thread.currentThread().name)
        }
    }
}
