/*
 * Handles the user's account for a fitness app. It posts form fields to server endpoints, wraps
 * each parsed answer in an RxJava Observable, and reads and writes the users stored on the device.
 * Each network method builds its RequestParams inside Observable.create, so the blocking api call
 * runs only when the Observable is subscribed; it then usually emits one item and completes.
 * validateUserColumn, resetLocale, readAllNotifications, sendFeedback, getFeedbackList and
 * deleteAccount go through applySchedulers; the others come back without it, so their callers
 * choose the thread. The local members read UserStore, CurUser, UserManager and PolicyManager at
 * the moment of the call.
 */
package app.fitness.core.repository.user

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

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
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import app.shared.core.base.user.manager.PolicyManager

class UserRepository : BaseRepository() {

    /**
     * Created on first use, which for every network method is inside a subscription, not when the
     * repository is built.
     */
    private val api by lazy {ApiClient.getInstance()}
    /**
     * Refers to the same UserStore object that the other local methods name directly; only
     * updateMeasuredData goes through this field.
     */
    private val mUserRepository by lazy { UserStore }

    /**
     * Built once when the repository is constructed, from whatever Endpoints.baseUrl holds at that
     * moment.
     */
    val KEY_VALIDATE_USER_COLUMN = Endpoints.baseUrl + "users/validate_user_column.json"
    fun validateUserColumn(email: String?, accountName: String?): Observable<ApiResponse> {
        val observable: Observable<ApiResponse> = Observable.create { emitter ->
            val params = RequestParams()
            params.put("email", email)
            params.put("account_name", accountName)
            // This blocking call runs on whatever thread applySchedulers picks for the
            // subscription.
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
        val observable: Observable<ApiResponse> = Observable.create { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            // The only call in this class sent with PUT rather than POST.
            val jsonObject = api.put(RESET_LOCALE, params)
            val apiResponse = GsonHelper.fromJson(jsonObject, ApiResponse::class.java)
            emitter?.let {
                it.onNext(apiResponse)
                it.onComplete()
            }
        }
        return applySchedulers(observable)
    }

    /**
     * Does nothing when no user with userId is stored. A null measuredData still saves the user,
     * with weight 0.0f and weightDate left unchanged.
     */
    fun updateMeasuredData(userId: Long, measuredData: MeasuredData?) {
        val measuredEntity = mUserRepository.findUser(userId)
        measuredEntity?.let {
            it.weight = measuredData?.weight ?: 0.0f
            val timestamp = measuredData?.timestamp ?: 0L
            // A zero or missing timestamp leaves the earlier weightDate in place.
            if (timestamp != 0L) {
                val target = Calendar.getInstance()
                target.timeInMillis = timestamp
                val day = target.get(Calendar.DAY_OF_MONTH)
                // Format and parse use the same default time zone, so a timestamp of 1000000123 ms
                // comes back as a Date of 1000000000 ms.
                val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    // Formatting and parsing back drops the milliseconds
                    it.weightDate = fm.parse(fm.format(timestamp))
                } catch (e: ParseException) {
                    // On failure weightDate keeps its old value, yet the new weight is still saved
                    // below.
                    e.printStackTrace()
                }
            }
            // Saves whether or not the date step ran or succeeded.
            mUserRepository.saveUser(it)
        }
    }

    fun isLoggedIn(): Boolean = UserManager.isLoggedIn()

    /**
     * Returns null when the store has no user with this id.
     */
    fun getUser(userId: Long): UserModel? = UserStore.findUser(userId)

    fun saveUser(user: UserModel) = UserStore.saveUser(user)

    /** The user whose data is shown, null before anyone is stored. */
    val currentUser: UserModel?
        get() = CurUser.getCurUser()

    /** The account's own user (the one that logged in). */
    val mainUser: UserModel?
        get() = UserStore.getLoginUser()

    /** A user kept on the phone without a signed-in account (entered as a tourist), else null. */
    val touristUser: UserModel?
        get() = if (isLoggedIn()) null else currentUser

    /** The account's own user, or the current one for a tourist. */
    val commonMainUser: UserModel
        get() = mainUser ?: currentUser!!

    /** Whether the user agreed to the terms and the privacy policy. */
    fun hasAgreedTerms(): Boolean = PolicyManager.isAccepted()

    /** Whether the current user is the account itself rather than a member. */
    fun isMasterUser(): Boolean = currentUser?.userType == UserModel.TYPE_MASTER

    /** A current user without an avatar shows the default head. */
    fun useDefaultHead(): Boolean = currentUser?.avatar.isNullOrEmpty()

    /** Forgets every stored user. */
    fun reset() {
        // Clears the stored users first, then the current-user pointer, so currentUser cannot
        // point at a removed user; afterwards commonMainUser throws until a user is set again.
        UserStore.clear()
        CurUser.updateCurrentUser(null)
    }

    /**
     * Built from mainUrl, not baseUrl like the first two endpoints.
     */
    val KEY_CHECK_BRAND_STATUS = Endpoints.mainUrl + "brands/check_brand_status.json"
    /** The brand's switch for this session (data.deal_status). */
    fun getBrandStatus(sessionKey: String, brand: String, appName: String): Observable<JsonObject> =
            Observable.create { emitter ->
                val params = RequestParams()
                params.put("session_key", sessionKey)
                params.put("brand", brand)
                params.put("app_name", appName)
                // A null answer completes the stream with no item; the item is the "data" member,
                // not the whole answer.
                api.post(KEY_CHECK_BRAND_STATUS, params)?.let { emitter.onNext(it.getAsJsonObject("data")) }
                emitter.onComplete()
            }

    val KEY_READ_ALL_NOTIFICATIONS = Endpoints.mainUrl + "notifications/update_all_read.json"
    /** Marks the given notifications read; null marks all of them. */
    fun readAllNotifications(ids: List<Long>?): Observable<JsonObject> {
        val observable: Observable<JsonObject> = Observable.create { emitter ->
            val params = RequestParams()
            // A list of 3, 7 and 9 is sent as "3,7,9"; a null list leaves the ids field out of the
            // form.
            ids?.let { params.put("ids", it.joinToString(",")) }
            // Emits the whole answer, unlike the feedback list, which emits only its data member.
            api.post(KEY_READ_ALL_NOTIFICATIONS, params)?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }

    val KEY_USER_FEEDBACK = Endpoints.userUrl + "feedbacks/user_feedback.json"
    /** Sends the feedback form (content and its other fields); emits the server's answer. */
    fun sendFeedback(params: RequestParams): Observable<JsonObject> {
        val observable: Observable<JsonObject> = Observable.create { emitter ->
            val json = api.post(KEY_USER_FEEDBACK, params)
            // Only this method turns a missing answer into an error; the onComplete that follows
            // has no effect once the emitter has signalled an error.
            if (json == null) emitter.onError(java.io.IOException("no answer")) else emitter.onNext(json)
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }

    val KEY_PREVIOUS_FEEDBACKS = Endpoints.userUrl + "feedbacks/previous_feedbacks.json"
    /** The user's feedback records before lastTimestamp (all when null): data.previous_ary. */
    fun getFeedbackList(lastTimestamp: String?): Observable<JsonObject> {
        val observable: Observable<JsonObject> = Observable.create { emitter ->
            val params = RequestParams()
            // Without a timestamp the field is left out of the form.
            lastTimestamp?.let { params.put("last_timestamp", it) }
            api.post(KEY_PREVIOUS_FEEDBACKS, params)?.let { emitter.onNext(it.getAsJsonObject("data")) }
            emitter.onComplete()
        }
        return applySchedulers(observable)
    }

    /** Posts the form; emits data.user when the answer holds a user, else data. */
    private fun userRequest(url: String, params: RequestParams): Observable<JsonObject> =
            Observable.create { emitter ->
                api.post(url, params)?.let { response ->
                    val data = response.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                    // For {"data":{"user":{…}}} the user object is emitted. For {"data":{"ok":1}},
                    // data itself is emitted. A data member that is missing or not an object
                    // yields an empty JsonObject, and a null answer emits nothing before
                    // completing.
                    emitter.onNext(data.get("user")?.takeIf { it.isJsonObject }?.asJsonObject ?: data)
                }
                emitter.onComplete()
            }

    val KEY_SIGN_UP = Endpoints.userUrl + "users/sign_up.json"
    /**
     * Returns without applySchedulers, so the post runs on the subscribing thread.
     */
    fun register(params: RequestParams): Observable<JsonObject> = userRequest(KEY_SIGN_UP, params)

    val KEY_UPDATE_USER = Endpoints.userUrl + "users/update_user.json"
    /**
     * Posts the given form with "id" added through put; a null id is passed to put as it is.
     */
    fun editUser(params: RequestParams, id: Long?): Observable<JsonObject> = userRequest(KEY_UPDATE_USER, params.put("id", id))

    val KEY_GET_USER = Endpoints.userUrl + "users/get_user.json"
    /**
     * The answer is unwrapped by userRequest, so a reply holding data.user emits that user object.
     */
    fun getSingle(userId: Long): Observable<JsonObject> = userRequest(KEY_GET_USER, RequestParams().put("user_id", userId))

    val KEY_UPDATE_BABY = Endpoints.userUrl + "users/update_baby.json"
    fun editBaby(params: RequestParams, id: Long?): Observable<JsonObject> = userRequest(KEY_UPDATE_BABY, params.put("id", id))

    val KEY_SET_GOAL_WEIGHT = Endpoints.userUrl + "users/set_goal_weight.json"
    /**
     * Sends only user_id and goal_weight taken from the bean.
     */
    fun setGoalWeight(bean: UserGoalBean): Observable<JsonObject> =
            userRequest(KEY_SET_GOAL_WEIGHT, RequestParams().put("user_id", bean.userId).put("goal_weight", bean.goalWeight))

    val KEY_SET_GOAL_DATE = Endpoints.userUrl + "users/set_goal_date.json"
    /**
     * Locale.US keeps the digits ASCII on any device, and the month and day are zero-padded to two
     * digits.
     */
    fun setGoalDate(userId: Long, date: Date): Observable<JsonObject> = userRequest(KEY_SET_GOAL_DATE,
            RequestParams().put("user_id", userId).put("goal_date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)))

    /**
     * The select value is sent as given; this method does not check that it is 0 or 1.
     */
    val KEY_AGREE_OR_NOT = Endpoints.userUrl + "users/agree_or_not.json"
    /** Answers another account's request (message) about user serverId: select 1 accepts, 0 rejects. */
    fun acceptOrReject(message: String, serverId: Long, select: Int): Observable<JsonObject> = userRequest(KEY_AGREE_OR_NOT,
            RequestParams().put("message", message).put("user_id", serverId).put("select", select))

    /**
     * Only the nickname is sent; the owning account is not part of the form.
     */
    val KEY_ADD_MEMBER = Endpoints.userUrl + "members/add_member.json"
    /** Adds a family member with this name to the account. */
    fun add(name: String): Observable<JsonObject> = userRequest(KEY_ADD_MEMBER, RequestParams().put("nickname", name))

    val KEY_MODIFY_PASSWORD = Endpoints.userUrl + "users/modify_password.json"
    /**
     * The old password goes as old_password and the new one as password.
     */
    fun modifyPassword(oldPwd: String, newPwd: String): Observable<JsonObject> =
            userRequest(KEY_MODIFY_PASSWORD, RequestParams().put("old_password", oldPwd).put("password", newPwd))

    /**
     * The same endpoint serves every step, so the fields in params decide which step the server
     * handles.
     */
    val KEY_RESET_PASSWORD = Endpoints.userUrl + "users/reset_password.json"
    /** Retrieving a forgotten password, one step per call (the fields of that step). */
    fun retrieve(params: RequestParams): Observable<JsonObject> = userRequest(KEY_RESET_PASSWORD, params)

    /**
     * The only userRequest caller wrapped in applySchedulers; it posts an empty form.
     */
    val KEY_DELETE_ACCOUNT = Endpoints.userUrl + "users/delete_account.json"
    /** Deletes the signed-in account and its data on the server. */
    fun deleteAccount(): Observable<JsonObject> = applySchedulers(userRequest(KEY_DELETE_ACCOUNT, RequestParams()))
}
