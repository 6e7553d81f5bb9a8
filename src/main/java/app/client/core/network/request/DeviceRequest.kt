/*
 * Binds a scale device to a user. It writes the user id onto the model and builds the mac, device
 * type, internal model and scale name parameters. It then passes model, parameters and needServer
 * to a new DeviceRepository and returns that observable.
 */
package app.client.core.network.request

import app.core.data.net.http.client.RequestParams
import app.scale.client.core.measure.repository.DeviceRepository
import com.google.gson.JsonObject
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import io.reactivex.Observable

/**
 * 设备绑定请求：设备存到该用户名下，needServer 时再报给服务器
 */
class DeviceRequest {

    fun bindDevice(model: TorraVelDeviceModel, userId: Long, needServer: Boolean): Observable<JsonObject> {
        // The model is changed in place, so the caller's object also carries the new user id.
        model.useId = userId
        val params = RequestParams().put("mac", model.mac).put("device_type", model.deviceType)
                .put("internal_model", model.internalModel).put("scale_name", model.scaleName)
        return DeviceRepository().addDevice(model, params, needServer)
    }
}
