/*
 * Sends the wrist unbind request on the IO scheduler and reports the outcome to the presenter on
 * the main thread, passing the same mac to both the success and the failure callback.
 */
package app.wristband.client.wrist.setting.model

import app.scale.client.core.measure.repository.DeviceRepository
import app.wristband.client.wrist.setting.presenter.BraceletSettingPresenter
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 手环设置的数据操作: 在服务器上解绑手环(成功后删掉本地的设备记录)
 */
class BraceletSettingModel(private val presenter: BraceletSettingPresenter) {

    fun requestUnBind(model: TorraVelDeviceModel) {
        val mac = model.mac
        // Requires a signed-in user: the !! throws when there is none, before any request is made.
        DeviceRepository().deleteDeviceFromServer(mac, UserStore.getCurrentUser()!!.userId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.onUnBindWristSuccess(mac) }, { presenter.onUnBindWristFailure(it.message, mac) })
    }
}
