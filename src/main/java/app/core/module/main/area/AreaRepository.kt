/*
 * Fetches the server's area settings on an IO thread and reduces the answer to one measure-method
 * string. getArea GETs areas/get_area.json with the given params, passes the answer's data element
 * to measureMethod and emits one AreaResult. A null answer emits nothing and just completes.
 */
package app.core.module.main.area

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 地区设置: 按地区向服务器取测量方式
 */
object AreaRepository {

    fun getArea(params: RequestParams): Observable<AreaResult> = Observable.create<AreaResult> { emitter ->
        val response = ApiClient.getInstance().get(ApiConfig.BASE_URL + "areas/get_area.json", params)
        if (response != null) emitter.onNext(AreaResult(measureMethod(response.get("data"))))
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    /** data.measure_method, or that of data.list's first item. */
    private fun measureMethod(data: JsonElement?): String? {
        if (data == null || !data.isJsonObject) return null
        var area: JsonObject = data.asJsonObject
        val list = area.get("list")
        if (list != null && list.isJsonArray) {
            // When a list is present but empty, the result is null; the code does not fall back to
            // data's own measure_method.
            if (list.asJsonArray.size() == 0) return null
            // When a list exists, its first item wins. For example,
            // {"measure_method":"1","list":[{"measure_method":"2"}]} gives "2".
            area = list.asJsonArray[0].asJsonObject
        }
        val method = area.get("measure_method")
        return if (method == null || method.isJsonNull) null else method.asString
    }
}
