package app.fitness.core.repository.user

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import io.reactivex.Observable

import app.fitness.core.data.network.base.BaseRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.core.net.base.http.client.ApiConfig as Endpoints
import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as GsonHelper
import app.fitness.core.data.model.MeasuredData
import app.fitness.core.data.db.dao.MeasuredDataDao
import app.fitness.response.common.ApiResponse

object UserRepository : BaseRepository() {

    private val api by lazy {ApiClient.getInstance()}
    private val mUserRepository by lazy { MeasuredDataDao() }

    val KEY_VALIDATE_USER_COLUMN = Endpoints.baseUrl + "users/validate_user_column.json"
    fun validateUserColumn(email: String?, accountName: String?): Observable<ApiResponse> {
        // The POST runs only on subscription, once per subscriber; an exception thrown here
        // reaches the subscriber as onError.
        val observable: Observable<ApiResponse> = Observable.create { emitter ->
            val params = RequestParams()
            params.put("email", email)
            params.put("account_name", accountName)
            val jsonObject = api.post(KEY_VALIDATE_USER_COLUMN, params)
            val apiResponse = GsonHelper.fromJson(jsonObject, ApiResponse::class.java)
            emitter?.let {
                it.onNext(apiResponse)
                it.onComplete()
            }
        }
        return applySchedulers(observable)
    }

    val RESET_LOCALE = Endpoints.baseUrl + "users/reset_locale.json"
    fun resetLocale(locale: String): Observable<ApiResponse> {
        // The PUT runs only on subscription, once per subscriber; an exception thrown here reaches
        // the subscriber as onError.
        val observable: Observable<ApiResponse> = Observable.create { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            val jsonObject = api.put(RESET_LOCALE, params)
            val apiResponse = GsonHelper.fromJson(jsonObject, ApiResponse::class.java)
            emitter?.let {
                it.onNext(apiResponse)
                it.onComplete()
            }
        }
        return applySchedulers(observable)
    }

    fun updateMeasuredData(userId: Long, measuredData: MeasuredData?) {
        val measuredEntity = mUserRepository.findByUserId(userId)
        // When no row exists for userId, nothing is saved; this method never inserts a new row.
        measuredEntity?.let {
            // A null measuredData, or a null weight, overwrites the stored weight with 0.0f.
            it.weight = measuredData?.weight ?: 0.0f
            val timestamp = measuredData?.timestamp ?: 0L
            // A zero or missing timestamp leaves the stored date unchanged.
            if (timestamp != 0L) {
                val target = Calendar.getInstance()
                target.timeInMillis = timestamp
                val day = target.get(Calendar.DAY_OF_MONTH)
                // Format and parse use the same default time zone, so only sub-second precision is
                // lost: 1_700_000_000_123 ms becomes 1_700_000_000_000 ms.
                val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    // Formatting and parsing back drops the milliseconds
                    it.date = fm.parse(fm.format(timestamp))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            mUserRepository.save(it)
        }
    }
}
