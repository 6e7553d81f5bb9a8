/*
 * Wraps four drink-water HTTP calls as RxJava Observables. Each method builds RequestParams, sends
 * them through the lazily created ApiClient, parses the JSON reply into a bean with
 * JsonHelper.fromJson, emits that one item and completes. Every stream is passed through the
 * inherited applySchedulers before it is returned. Nothing is sent until a subscriber arrives,
 * because the request lives inside the Observable.create block.
 */
package app.core.net.api.water

import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.foreign.water.bean.WaterGoalStateBean
import com.torravel.foreign.water.bean.WaterRecord
import io.reactivex.Observable
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.core.data.net.http.client.RequestParams
import app.fitness.core.data.network.base.BaseRepository as BaseApi
import app.client.common.domain.base.net.api.ApiUrls as JsonHelper
import app.module.feature.common.util.storage.SpHelper as Prefs
import app.core.model.result.DrinkWaterResult

object DrinkWaterApi : BaseApi() {

    /**
     * All URLs are built once, when the object is first used, from the base URL ApiConfig holds at
     * that moment.
     */
    private val baseUrl = ApiConfig.baseUrl

    private val listUrl = baseUrl + "drink_waters/list_drink_water"

    private val deleteUrl = baseUrl + "drink_waters/delete_drink_water"

    private val createUrl = baseUrl + "drink_waters/create_drink_water"

    private val finishUrl = baseUrl + "drink_water_goals/finish_drink_water_goal"

    /**
     * The client is fetched on the first request, not when the object initializes.
     */
    private val api by lazy { ApiClient.getInstance() }

    fun finishDrinkWaterGoal(waterGoalStateBean: WaterGoalStateBean): Observable<DrinkWaterResult> {
        // The create block runs again for every subscription, so two subscribers send two
        // requests.
        val observable = Observable.create<DrinkWaterResult> { emitter ->
            val params = RequestParams()
            // All four goal fields go into the request unchanged from the bean.
            params.put("user_id", waterGoalStateBean.userId)
            params.put("reset_goal_status_at", waterGoalStateBean.resetGoalStatusAt)
            params.put("water_weight", waterGoalStateBean.waterWeight)
            params.put("water_unit", waterGoalStateBean.waterUnit)
            val jsonObject = api.post(finishUrl, params)
            // A null response ends the stream with an error.
            jsonObject?.let {
                emitter.onNext(JsonHelper.fromJson(jsonObject, DrinkWaterResult::class.java))
                emitter.onComplete()
            } ?: emitter.onError(IllegalStateException("Empty response"))
        }
        return applySchedulers(observable)
    }

    /**
     * The records arrive already encoded as one string and are sent as a single drink_waters
     * field.
     */
    fun uploadWaterRecords(waterRecords: String): Observable<OnUploadWaterRecordBean> {
        val observable = Observable.create<OnUploadWaterRecordBean> { emitter ->
            val params = RequestParams()
            params.put("drink_waters", waterRecords)
            val jsonObject = api.post(createUrl, params)
            // A null response ends the stream with an error.
            jsonObject?.let {
                emitter.onNext(JsonHelper.fromJson(jsonObject, OnUploadWaterRecordBean::class.java))
                emitter.onComplete()
            } ?: emitter.onError(IllegalStateException("Empty response"))
        }
        return applySchedulers(observable)
    }

    fun deleteWaterRecords(waterRecordIds: String): Observable<DrinkWaterResult> {
        val observable = Observable.create<DrinkWaterResult> { emitter ->
            val params = RequestParams()
            // Several ids travel in one string field, so a batch delete is one request.
            params.put("drink_water_ids", waterRecordIds)
            val jsonObject = api.post(deleteUrl, params)
            // A null response ends the stream with an error.
            jsonObject?.let {
                emitter.onNext(JsonHelper.fromJson(jsonObject, DrinkWaterResult::class.java))
                emitter.onComplete()
            } ?: emitter.onError(IllegalStateException("Empty response"))
        }
        return applySchedulers(observable)
    }

    fun fetchWaterRecords(userId: Long): Observable<WaterRecord> {
        // Time of the previous fetch, stored per user
        val lastFetchAt = Prefs.getLong("key_last_fetch_water_record_at", 0L, userId)
        val observable = Observable.create<WaterRecord> { emitter ->
            val params = RequestParams()
            params.put("user_id", userId)
            params.put("last_at", lastFetchAt)
            val jsonObject = api.get(listUrl, params)
            // Here the response goes straight to fromJson with no null branch, unlike the other
            // three methods.
            emitter.onNext(JsonHelper.fromJson(jsonObject, WaterRecord::class.java))
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }
}
