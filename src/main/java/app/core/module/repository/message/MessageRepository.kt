/*
 * Fetches the main screen's server data. Each method GETs a path through request on an IO thread.
 * request emits the answer's data object, or an empty JsonObject when data is missing or not an
 * object, and emits nothing when the answer is null. getServerDevices parses data.list into device
 * models, keeping only type 1 if asked. getMessageFlags picks the flags object and fills in
 * missing flags with 0. loadDefault passes data through unchanged.
 */
package app.core.module.repository.message

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.scale.client.core.measure.mapper.DeviceJsonParser
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonObject
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 主界面向服务器取的数据: 账号在服务器上的设备, 新消息/通知标志, 默认消息
 */
class MessageRepository {

    /** 服务器上的设备; onlyWifi 时只留 wifi 秤 (类型 1) */
    fun getServerDevices(onlyWifi: Boolean): Observable<List<TorraVelDeviceModel>> = request("devices/list_device.json").map { data ->
        val list = data.getAsJsonArray("list")
        // A missing list gives an empty list, so an empty data object still emits one empty list.
        val devices = if (list == null) emptyList() else DeviceJsonParser().parseDevices(list)
        if (onlyWifi) devices.filter { it.deviceType == 1 } else devices
    }

    /** new_notice_flag 与 new_message_flag, 服务器没给的记为 0 */
    fun getMessageFlags(): Observable<JsonObject> = request("messages/check_new_message.json").map { data ->
        val list = data.getAsJsonArray("list")
        // The flags come from the first list item when the list is non-empty, otherwise from data
        // itself. For example, {"list":[{"new_message_flag":1}]} emits
        // {"new_message_flag":1,"new_notice_flag":0}.
        val flags = if (list != null && list.size() > 0) list[0].asJsonObject else data
        for (key in arrayOf("new_notice_flag", "new_message_flag")) {
            if (flags.get(key) == null || flags.get(key).isJsonNull) flags.addProperty(key, 0)
        }
        flags
    }

    /** 服务器上没有设备时取默认消息 */
    fun loadDefault(): Observable<JsonObject> = request("messages/get_default_message.json")

    /** GETs the path and emits the answer's data object (empty when it has none). */
    private fun request(path: String): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val response = ApiClient.getInstance().get(ApiConfig.BASE_URL + path, RequestParams())
        if (response != null) {
            val data = response.get("data")
            // Wrapping every non-null answer keeps the map steps from ever seeing null.
            emitter.onNext(if (data != null && data.isJsonObject) data.asJsonObject else JsonObject())
        }
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())
}
