/*
 * Sends a unit choice to the server. Both public calls go through update, which posts a single key
 * and value to the update-unit endpoint and wraps the reply in an Observable that runs on the IO
 * scheduler.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelix0Omegafitmegafito

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 系统设置接口: 把选好的单位存到服务器上的用户资料里
 */
class brabelixOmegafit00o {

    /** 身高单位: 1 英寸, 0 厘米 */
    fun setHeightUnit(unit: Int): Observable<JsonObject> = update("height_unit", unit)

    /** 体重单位: 1 kg, 2 lb, 3 st + lb, 4 st */
    fun setWeightUnit(unit: Int): Observable<JsonObject> = update("weight_unit", unit)

    private fun update(key: String, unit: Int): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val params = RequestParams()
        params.put(key, unit)
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/update_unit.json", params)
        // A null response emits nothing and then completes, so subscribers see an empty stream
        // rather than an error.
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())
}
