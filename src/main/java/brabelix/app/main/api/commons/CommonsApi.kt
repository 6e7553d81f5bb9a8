/*
 * Holds two endpoint URLs built from shared base URLs. It posts an area code to one of them and
 * parses the JSON reply into ShowMethodResponse, using a client fetched on first use.
 */
package brabelix.app.main.api.commons

import io.reactivex.Observable
import app.fitness.core.data.network.base.BaseRepository as BaseApi
import app.core.net.base.http.client.ApiConfig as ApiConstants
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient as HttpClient
import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonUtils

object CommonsApi : BaseApi() {

    /**
     * 设置区域地址
     */
    private val SET_AREA_CODE = ApiConstants.BASE_URL + "commons/set_area_code.json"

    /**
     * 首页展示方式
     */
    private val COMMONS_SHOW_METHOD = ApiConstants.COMMON_BASE_URL + "commons/show_method.json"

    /**
     * Fetched only on first access, so the client is obtained when the first request runs rather
     * than when the object loads.
     */
    private val api by lazy { HttpClient.getInstance() }

    fun getShowMethod():String{
        return COMMONS_SHOW_METHOD
    }

    fun setAreaCode(areaCode: String):Observable<ShowMethodResponse> {
        // Observable.create defers the post until subscription, so each subscriber sends its own
        // request; an exception from posting or parsing reaches the subscriber as onError.
        return applySchedulers(Observable.create<ShowMethodResponse> {
            val map = RequestParams()
            map["area_code"] = areaCode
            val result = api.post(SET_AREA_CODE,map)
            it.onNext(JsonUtils.fromJson(result, ShowMethodResponse::class.java))
            it.onComplete()
        })
    }

    fun setAreaCodeUrl():String{
        return SET_AREA_CODE
    }
}
