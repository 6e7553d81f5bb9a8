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
import com.torravel.foreign.measure.model.MeasuredDataModel as MeasuredData
import com.torravel.foreign.user.model.UserStore
import app.fitness.response.common.ApiResponse
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel

class UserRepository : BaseRepository() {

    private val api by lazy {ApiClient.getInstance()}
    private val mUserRepository by lazy { UserStore }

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
        val measuredEntity = mUserRepository.findUser(userId)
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
                    it.weightDate = fm.parse(fm.format(timestamp))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            mUserRepository.saveUser(it)
        }
    }

    fun isLoggedIn(): Boolean = UserManager.isLoggedIn()

    fun getUser(userId: Long): UserModel? = UserStore.findUser(userId)

    fun saveUser(user: UserModel) = UserStore.saveUser(user)

    /** The user whose data is shown, null before anyone is stored. */
    val currentUser: UserModel?
        get() = CurUser.getCurUser()

    /** The account's own user (the one that logged in). */
    val mainUser: UserModel?
        get() = UserStore.getLoginUser()

    /** Whether the current user is the account itself rather than a member. */
    fun isMasterUser(): Boolean = currentUser?.userType == UserModel.TYPE_MASTER

    /** A current user without an avatar shows the default head. */
    fun useDefaultHead(): Boolean = currentUser?.avatar.isNullOrEmpty()

    /** Forgets every stored user. */
    fun reset() {
        UserStore.clear()
        CurUser.updateCurrentUser(null)
    }

    val KEY_CHECK_BRAND_STATUS = Endpoints.mainUrl + "brands/check_brand_status.json"
    /** The brand's switch for this session (data.deal_status). */
    fun getBrandStatus(sessionKey: String, brand: String, appName: String): Observable<JsonObject> =
            Observable.create { emitter ->
                val params = RequestParams()
                params.put("session_key", sessionKey)
                params.put("brand", brand)
                params.put("app_name", appName)
                api.post(KEY_CHECK_BRAND_STATUS, params)?.let { emitter.onNext(it.getAsJsonObject("data")) }
                emitter.onComplete()
            }

    val KEY_READ_ALL_NOTIFICATIONS = Endpoints.mainUrl + "notifications/update_all_read.json"
    /** Marks the given notifications read; null marks all of them. */
    fun readAllNotifications(ids: List<Long>?): Observable<JsonObject> {
        val observable: Observable<JsonObject> = Observable.create { emitter ->
            val params = RequestParams()
            ids?.let { params.put("ids", it.joinToString(",")) }
            api.post(KEY_READ_ALL_NOTIFICATIONS, params)?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }

    val KEY_PREVIOUS_FEEDBACKS = Endpoints.userUrl + "feedbacks/previous_feedbacks.json"
    /** The user's feedback records before lastTimestamp (all when null): data.previous_ary. */
    fun getFeedbackList(lastTimestamp: String?): Observable<JsonObject> {
        val observable: Observable<JsonObject> = Observable.create { emitter ->
            val params = RequestParams()
            lastTimestamp?.let { params.put("last_timestamp", it) }
            api.post(KEY_PREVIOUS_FEEDBACKS, params)?.let { emitter.onNext(it.getAsJsonObject("data")) }
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }
}
