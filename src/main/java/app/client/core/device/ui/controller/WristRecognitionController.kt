/*
 * Binds a device model to the current user through a device request and reports the outcome to the
 * presenter. On success the presenter gets the wrist-recognition update for the device's MAC. On
 * failure it gets the connected view with the error message, which may be null, and the same MAC.
 */
package app.client.core.device.ui.controller

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.CurUser as CurrentUserHolder

import app.scale.client.core.measure.remote.api.DeviceApi
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.client.core.device.ui.view.wrist.WristRecognitionPresenter
import app.client.core.network.request.DeviceRequest

class WristRecognitionController(val presenter: WristRecognitionPresenter) {

    private val api by lazy { DeviceApi(ApiClient.getInstance()) }


    fun recognizeWrist(model: TorraVelDeviceModel){
        val deviceRequest = DeviceRequest()
        // A logged-in user is required; if there is none, the !! throws before any request is
        // sent.
        val userId = CurrentUserHolder.getCurrentUser()!!.userId
        deviceRequest.bindDevice(model, userId, true)
            .subscribe(object : BaseSubscriber<JsonObject>(presenter.getContext()) {
                override fun onNext(jsonElements: JsonObject) {
                    // The base subscriber's own handling runs first, and then the presenter is
                    // updated with the MAC.
                    super.onNext(jsonElements)
                    presenter.setWristRecognition(model.mac)
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs first, and then the possibly null message is
                    // passed on with the MAC.
                    super.onError(e)
                    presenter.setConnectedView(e.message, model.mac)
                }
            })
    }
}
