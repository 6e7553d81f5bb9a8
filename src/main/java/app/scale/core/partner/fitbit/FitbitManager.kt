/*
 * Links the app to a Fitbit account. It opens the OAuth authorize page, exchanges the returned
 * code for tokens, uploads weight and body-fat logs, reads the profile and revokes access. Each
 * entry point first loads the credentials stored in PreferenceStore into the shared singleton
 * fields fitbitUserId and bearer. It then calls the API directly, or refreshes the token first
 * when less than an hour remains before the stored expiry. Nested callback classes carry each
 * chain onward. Outcomes reach callers as Handler messages (0 success, 1 failure, -2 no
 * credentials) or as "DEAL_FITBIT_ACTION" local broadcasts whose "DEAL_FITBIT_SWITCH" extra is
 * true after authorization and false when credentials are missing.
 */
package app.scale.core.partner.fitbit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scale.core.common.http.api.FitbitConstants
import app.core.data.net.http.client.RequestParams
import app.main.common.util.time.date.DateUtils
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper as PreferenceStore
import app.scale.core.module.base.TagHelper
import app.scale.core.net.fitbit.FitbitApiClient
import app.scale.core.net.fitbit.FitbitCallback
import app.module.feature.thirdparty.fitbit.RefreshTokenSubscriber
import app.module.main.thirdparty.fitbit.FitbitRefreshTokenCallback
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torravel.foreign.other.widget.webview.CustomTabLauncher
import com.torravel.foreign.other.widget.webview.WebPageFallback
import java.util.Date
import kotlin.jvm.internal.Ref

object FitbitManager {

    /**
     * Context for the local broadcasts; when it is null the credential checks and AuthCodeCallback
     * skip broadcasting and only log.
     */
    var mContext: Context? = null

    /**
     * Set by AuthCodeCallback and cleared by RevokeTokenCallback; the request paths here read the
     * token from PreferenceStore, not from this field.
     */
    var refreshToken: String? = null

    /**
     * Reloaded from "FIT_BIT_USERID" by each entry point, and read by loadAccountInfo as the
     * profile owner, so it must be loaded before that call.
     */
    var fitbitUserId: String = ""
    var units = listOf("METRIC", "en_US", "en_GB")

    val TAG = TagHelper.getTag()

    /**
     * Holds the last Activity passed to attachActivity; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    var accessToken: String? = null

    /**
     * Base64 (NO_WRAP) form of the access token, reloaded from "FIT_BIT_BEAR" before requests and
     * passed with every upload and profile call.
     */
    var bearer = ""

    var customTabsIntent: CustomTabsIntent? = null

    /**
     * Starts authorization: builds a fresh Custom Tab intent and opens the authorize URI with it,
     * handing CustomTabLauncher a WebPageFallback as well.
     */
    fun attachActivity(activity: Activity) {
        this.activity = activity
        customTabsIntent = CustomTabsIntent.Builder().build()

        CustomTabLauncher.open(
                activity,
                this.customTabsIntent!!,
                buildAuthorizeUri(),
                WebPageFallback()
        )
    }

    fun attachContext(mContext: Context) {
        this.mContext = mContext
    }

    /**
     * Builds the authorization-code request: response_type=code with the space-separated scopes
     * weight, profile and settings; the URI builder percent-encodes each value.
     */
    fun buildAuthorizeUri(): Uri {
        val authorizeUri = Uri.parse(FitbitConstants.AUTHORIZE_URL).buildUpon()
        authorizeUri.appendQueryParameter("client_id", FitbitConstants.CLIENT_ID)
        authorizeUri.appendQueryParameter("response_type", "code")
        authorizeUri.appendQueryParameter("scope", "weight profile settings")
        authorizeUri.appendQueryParameter("redirect_uri", FitbitConstants.REDIRECT_URI)
        return authorizeUri.build()
    }

    /**
     * Trades an authorization code for tokens on a new client; AuthCodeCallback stores them and
     * signals the optional handler with 0 or 1.
     */
    fun exchangeCode(code: String, mHandler: Handler? = null) {
        val restClients = FitbitApiClient()
        val call = restClients.exchangeAuthCode(code)
        call.enqueue(AuthCodeCallback(mHandler, restClients))
    }

    /**
     * Uploads one measurement after checking stored credentials; the context given here replaces
     * mContext for later broadcasts.
     */
    fun fitbitUploadWithValidity(timestamp: Long, weightName: String, weightValue: Float, fatName: String, fatValue: Float, context: Context, isWeightScale: Boolean) {
        mContext = context
        val prefs = PreferenceStore
        val accessToken = prefs.getString("fit_bit_access_token", "")
        val refreshToken = prefs.getString("fit_bit_refresh_token", "")
        val refreshExpiresAt = prefs.getLong("fit_bit_refresh_token_time", 0L)

        // Loaded into the shared fields because uploadMeasurements reads bearer from the object
        // rather than taking it as an argument.
        fitbitUserId = prefs.getString("FIT_BIT_USERID", "")
        this.bearer = prefs.getString("FIT_BIT_BEAR", "")

        LogUtils.d("FITBIT_DEBUG", "fitbitUploadWithValidity--refreshToken:" + maskSecret(refreshToken) + ",expires_in:" + refreshExpiresAt + ",fitbitUserId:" + this.fitbitUserId + ",bearer:" + maskSecret(this.bearer))
        val restClient = FitbitApiClient()

        // Unlike refreshUserWithValidity and revokeAuthorization, this check does not require a
        // user id; any empty token or bearer ends the upload and reports the switch as off.
        if (accessToken.length <= 0 || refreshToken.length <= 0 || this.bearer.length <= 0) {
            if (mContext != null) {
                val openIntent = Intent("DEAL_FITBIT_ACTION")
                openIntent.putExtra("DEAL_FITBIT_SWITCH", false)
                LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(openIntent)
            }

            LogUtils.e(TAG, "fitbit UploadWithValidity--accessToken:" + maskSecret(accessToken) + ",refreshToken:" + maskSecret(refreshToken) + ",fitbitUserId:" + this.fitbitUserId + ",bearer:" + maskSecret(this.bearer))
            return
        }

        //check token expired
        if (System.currentTimeMillis() > (refreshExpiresAt - 60 * 60 * 1000L)) {
            // The refresh runs once fewer than 60 minutes remain before the stored expiry; for
            // example, with an expiry of 10:00, a call at 9:05 refreshes and a call at 8:55
            // uploads directly. UploadRefreshCallback carries the measurement so that the upload
            // can follow the refresh.
            LogUtils.d("FITBIT_DEBUG", "fitbitUploadWithValidity--needRefreshToken")
            val call = restClient.refreshAccessToken(refreshToken)
            call.enqueue(UploadRefreshCallback(accessToken, refreshToken, refreshExpiresAt, restClient, timestamp, weightName, weightValue, fatName, fatValue, isWeightScale))
        } else {
            uploadMeasurements(restClient, accessToken, timestamp, weightName, weightValue, fatName, fatValue, isWeightScale)
        }
    }

    /**
     * Sends weight and, when allowed, body fat as two separate body-log requests. Both use one
     * Date, so they share a date and time. That time is the current clock, and timestamp is only
     * passed on to the callbacks.
     */
    fun uploadMeasurements(
            systemCase: FitbitApiClient, accessToken: String?, timestamp: Long, weightName: String, weightValue: Float, fatName: String, fatValue: Float, isWeightScale: Boolean) {
        val builder = RequestParams()

        val now = Date()
        val dateStr = DateUtils.format(now, DateUtils.DATE_FORMAT)
        val timeStr = DateUtils.format(now, DateUtils.TIME_FORMAT)

        builder.putString("date", dateStr)
        builder.putString("time", timeStr)
        builder.putFloat(weightName, weightValue)

        // The weight request is sent whatever the scale type.
        val call = systemCase.uploadBodyLog(builder, weightName, accessToken, "-", bearer)
        call.enqueue(WeightUploadCallback(weightName, weightValue, timestamp, fatName, fatValue, isWeightScale))

        // Fat goes only from a scale that is not weight-only, and only for values from 5 to 75
        // inclusive: 18.5 is sent, 4.9 or 80 is silently dropped.
        if (isWeightScale == false) {
            if (fatValue >= 5 && fatValue <= 75) {
                val builder2 = RequestParams()
                builder2.putString("date", dateStr)
                builder2.putString("time", timeStr)
                builder2.putFloat(fatName, fatValue)

                val call2 = systemCase.uploadBodyLog(builder2, fatName, accessToken, "-", bearer)
                call2.enqueue(FatUploadCallback(fatName, fatValue, timestamp, weightName, weightValue, isWeightScale))
            }
        }
    }

    /**
     * Finishes the fat upload; success and failure alike continue with refreshUserWithValidity.
     */
    class FatUploadCallback(val strFatTag: String, val fatPct: Float, val flag: Long, val strWeightTag: String,
                            val weightKg: Float, val isCallVitaScale: Boolean) : FitbitCallback() {

        override fun onSuccess(response: JsonElement?) {
            LogUtils.e(FitbitManager.TAG, "fitbit upload \'" + strFatTag + "\' response: 1")
            FitbitManager.refreshUserWithValidity()
        }

        override fun onFailure() {
            LogUtils.e(FitbitManager.TAG, "fail upload " + strFatTag + " response: -1")
            //fail uploading fatdata to fitbit
            FitbitManager.refreshUserWithValidity()
        }

    }

    /**
     * Finishes the weight upload; a failure always continues with refreshUserWithValidity, while a
     * success does so only for a weight-only scale.
     */
    class WeightUploadCallback(val strWeightTag: String, val weightKg: Float, val flag: Long, val strFatTag: String, val fatPct: Float, val isCallVitaScale: Boolean) : FitbitCallback() {

        override fun onSuccess(response: JsonElement?) {
            LogUtils.e(FitbitManager.TAG, "fitbit upload \'" + strWeightTag + "\' response: 1")

            // a weight-only scale sends no fat value, so the refresh happens here
            if (isCallVitaScale == true) {
                // For other scales the refresh follows from FatUploadCallback once the fat request
                // finishes.
                FitbitManager.refreshUserWithValidity()
            }
        }

        override fun onFailure() {
            LogUtils.e(FitbitManager.TAG, "fail upload " + strWeightTag + " response: -1")
            // fail uploading weightdata to fitbit
            FitbitManager.refreshUserWithValidity()

        }

    }


    /**
     * Reports the profile request to the optional handler, with 0 on success and 1 on failure; the
     * response body is not read.
     */
    class AccountInfoCallback(val restClient: FitbitApiClient, val token: String, val handler: Handler?) : FitbitCallback() {
        override fun onFailure() {
            handler?.sendEmptyMessage(1)
            LogUtils.d("FITBIT_DEBUG", "fitbit load accountInfo response: 1")
        }

        override fun onSuccess(response: JsonElement?) {
            handler?.sendEmptyMessage(0)
            LogUtils.d("FITBIT_DEBUG", "fitbit load accountInfo response: 0")
        }

    }

    /**
     * Handles the token response to an authorization code: it persists the credentials, announces
     * that the switch is on and continues with refreshUserWithValidity.
     */
    class AuthCodeCallback(val handler: Handler?, val restClient: FitbitApiClient) : FitbitCallback() {

        override fun onFailure() {
            handler?.sendEmptyMessage(1)
            LogUtils.d("FITBIT_DEBUG", "authCodeCallback onFailure")
        }

        override fun onSuccess(response: JsonElement?) {
            // A response that is not a JSON object counts as failure, and nothing is stored.
            if (response !is JsonObject) {
                LogUtils.d("FITBIT_DEBUG", "fitbit authCode response:1")
                handler?.sendEmptyMessage(1)
                return
            }

            // Success is signalled before any field is read from the response.
            handler?.sendEmptyMessage(0)

            LogUtils.d("FITBIT_DEBUG", "fitbit authCode response:0")

            FitbitManager.fitbitUserId = response.get("user_id").asString


            //save fitbit information to shared prefs
            val prefs = PreferenceStore
            val accessToken = response.get("access_token").asString
            val refreshToken = response.get("refresh_token").asString
            // Despite the key name, this stores the absolute expiry time of the new access token:
            // expires_in 28800 seconds gives now + 28,800,000 ms, or eight hours ahead.
            val refreshTokenSetTimeMillis = System.currentTimeMillis() + response.get("expires_in").asInt * 1000L

            prefs.putString("fit_bit_access_token", accessToken)
            prefs.putString("fit_bit_refresh_token", refreshToken)

            prefs.putLong("fit_bit_refresh_token_time", refreshTokenSetTimeMillis)
            // The bearer value is the access token's bytes in Base64 without line breaks, stored
            // next to the raw token.
            val bearer = Base64.encodeToString(accessToken.toByteArray(), Base64.NO_WRAP)


            prefs.putString("FIT_BIT_USERID", FitbitManager.fitbitUserId)
            prefs.putString("FIT_BIT_BEAR", bearer)


            // The object fields are set after the preference writes, so later entry points that
            // reload from PreferenceStore see the same values.
            FitbitManager.refreshToken = refreshToken
            FitbitManager.accessToken = accessToken

            val context = FitbitManager.mContext
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", true))
            }
            // Runs immediately with the newly saved credentials, so the fresh token normally leads
            // straight to a profile load.
            FitbitManager.refreshUserWithValidity()
        }

    }


    /**
     * Checks the stored credentials, then either refreshes the token through RefreshTokenCallback
     * or loads the profile with no handler.
     */
    fun refreshUserWithValidity() {
        val prefs = PreferenceStore
        val accessToken = prefs.getString("fit_bit_access_token", "")
        val refreshToken = prefs.getString("fit_bit_refresh_token", "")
        val refreshExpiresAt = prefs.getLong("fit_bit_refresh_token_time", 0L)

        fitbitUserId = prefs.getString("FIT_BIT_USERID", "")
        this.bearer = prefs.getString("FIT_BIT_BEAR", "")

        LogUtils.d("FITBIT_DEBUG", "refreshUserWithValidity:" + maskSecret(refreshToken) + ",expires_in:" + refreshExpiresAt)

        val restClient = FitbitApiClient()


        // A missing user id also fails here, because loadAccountInfo needs it; any empty value
        // broadcasts the switch as off and stops.
        if (accessToken.length <= 0 || refreshToken.length <= 0 || this.fitbitUserId.length <= 0 || this.bearer.length <= 0) {

            if (mContext != null) {
                val openIntent = Intent("DEAL_FITBIT_ACTION")
                openIntent.putExtra("DEAL_FITBIT_SWITCH", false)
                LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(openIntent)
            }

            LogUtils.e(TAG, "FitBit refreshUserWithValidity--accessToken:" + maskSecret(accessToken) + ",refreshToken:" + maskSecret(refreshToken) + ",fitbitUserId:" + this.fitbitUserId + ",bearer:" + maskSecret(this.bearer))
            return
        }


        // Uses the same one-hour window as fitbitUploadWithValidity.
        if (System.currentTimeMillis() > (refreshExpiresAt - 60 * 60 * 1000L)) {
            LogUtils.d("FITBIT_DEBUG", "refreshUserWithValidity--needRefreshToken")
            val call = restClient.refreshAccessToken(refreshToken)
            call.enqueue(RefreshTokenCallback(accessToken, refreshToken, refreshExpiresAt, restClient))
        } else {
            loadAccountInfo(restClient, accessToken)
        }
    }

    /**
     * Requests the profile with the fitbitUserId and bearer fields, so a caller must load both
     * first, as refreshUserWithValidity does.
     */
    fun loadAccountInfo(systemCase: FitbitApiClient, accessToken: String, mHandler: Handler? = null) {
        val call = systemCase.loadProfile(
                RequestParams(),
                accessToken,
                this.fitbitUserId,
                this.bearer
        )
        call.enqueue(AccountInfoCallback(systemCase, accessToken, mHandler))
    }

    class RefreshTokenCallback(val accessToken: String, val refreshToken: String, val refreshExpiresAt: Long, val restClient: FitbitApiClient) : FitbitCallback() {

        override fun onFailure() {
            LogUtils.d("FITBIT_DEBUG", "fitbit refresh user response: 1")
        }

        /**
         * The response is cast to JsonObject and passed, with fresh empty Ref holders and no
         * handler, to FitbitRefreshTokenCallback.onNext; a body that is not an object throws.
         */
        override fun onSuccess(response: JsonElement?) {
            //load user's account info
            FitbitRefreshTokenCallback(Ref.ObjectRef(), Ref.ObjectRef(), Ref.LongRef(), null).onNext(response as JsonObject)

        }

    }

    /**
     * Revokes access, refreshing the token first when it is inside the one-hour window so that the
     * revoke call gets a current token.
     */
    fun revokeAuthorization(mHandler: Handler? = null) {
        val prefs = PreferenceStore
        val accessToken = prefs.getString("fit_bit_access_token", "")
        val refreshToken = prefs.getString("fit_bit_refresh_token", "")
        val refreshExpiresAt = prefs.getLong("fit_bit_refresh_token_time", 0L)

        fitbitUserId = prefs.getString("FIT_BIT_USERID", "")
        this.bearer = prefs.getString("FIT_BIT_BEAR", "")


        LogUtils.d("FITBIT_DEBUG", "revokeAuthorization--refreshToken:" + maskSecret(refreshToken) + ",expires_in:" + refreshExpiresAt)
        val restClient = FitbitApiClient()


        // With any credential missing the handler receives -2 and no request is made.
        if (accessToken.length <= 0 || refreshToken.length <= 0 || this.fitbitUserId.length <= 0 || this.bearer.length <= 0) {
            mHandler?.sendEmptyMessage(-2)
            return
        }

        //check token expired
        if (System.currentTimeMillis() > (refreshExpiresAt - 60 * 60 * 1000L)) {
            // With the refresh path the handler can receive two messages: 0 from
            // RevokeRefreshCallback, then 0 or 1 from RevokeTokenCallback.
            LogUtils.d("FITBIT_DEBUG", "revokeAuthorization--needRefreshToken")
            val call = restClient.refreshAccessToken(refreshToken)
            call.enqueue(RevokeRefreshCallback(accessToken, refreshToken, refreshExpiresAt, mHandler))
        } else {
            revokeAccessToken(accessToken, mHandler)
        }


    }

    /**
     * Sends the revoke request on a new client; RevokeTokenCallback clears the stored credentials
     * only on success.
     */
    private fun revokeAccessToken(accessToken: String, mHandler: Handler? = null) {
        val restClient = FitbitApiClient()
        val call = restClient.revokeToken(accessToken)
        call.enqueue(RevokeTokenCallback(mHandler))
    }

    // Keeps credentials out of the log output
    private fun maskSecret(value: String?): String {
        // An empty result means the value was null or empty, and "***" means it was present, so
        // the log shows presence without the content.
        return if (value.isNullOrEmpty()) "" else "***"
    }

    /**
     * After a successful revoke it clears every stored credential and the matching object fields;
     * on failure nothing is cleared.
     */
    class RevokeTokenCallback(val handler: Handler?) : FitbitCallback() {

        override fun onFailure() {
            handler?.sendEmptyMessage(1)
            LogUtils.d("FITBIT_DEBUG", "revokeHttpTokenCallback--onFailure")
        }

        override fun onSuccess(response: JsonElement?) {

            handler?.sendEmptyMessage(0)

            val prefs = PreferenceStore
            // Blank tokens and a zero expiry make the credential checks in all three entry points
            // fail until the next authorization.
            prefs.putString("fit_bit_access_token", "")
            prefs.putString("fit_bit_refresh_token", "")
            prefs.putLong("fit_bit_refresh_token_time", 0L)

            FitbitManager.accessToken = ""
            FitbitManager.refreshToken = ""

            prefs.putString("FIT_BIT_USERID", "")
            prefs.putString("FIT_BIT_BEAR", "")

            FitbitManager.fitbitUserId = ""


            LogUtils.d("FITBIT_DEBUG", "revokeHttpTokenCallback--onSuccess")


        }

    }

    /**
     * Continues revocation after a token refresh, whatever the refresh response holds.
     */
    class RevokeRefreshCallback(val accessToken: String, val refreshToken: String?, val refreshExpiresAt: Long, val handler: Handler?) : FitbitCallback() {

        override fun onFailure() {
            handler?.sendEmptyMessage(1)
            LogUtils.d("FITBIT_DEBUG", "revokeHttpRefreshCallback--onFailure")
        }

        override fun onSuccess(response: JsonElement?) {
            handler?.sendEmptyMessage(0)

            //revoke authorize
            val newAccessToken = (response as? JsonObject)?.get("access_token")?.asString ?: this.accessToken
            // Revokes the refreshed access token when the response has one, or else the token
            // captured before the refresh.
            FitbitManager.revokeAccessToken(newAccessToken, handler)

        }

    }

    /**
     * Carries one pending measurement through a token refresh; if the refresh fails, only a log
     * line follows and the measurement is not uploaded.
     */
    class UploadRefreshCallback(val accessToken: String, val refreshToken: String?, val refreshExpiresAt: Long, val restClient: FitbitApiClient, val flag: Long, val strWeightTag: String, val weightKg: Float, val strFatTag: String, val fatPct: Float, val isCallVitaScale: Boolean) : FitbitCallback() {

        override fun onFailure() {
            LogUtils.d("FITBIT_DEBUG", "refresh user response: 1")
        }

        /**
         * The refresh response must be a JsonObject; it goes, with the measurement values and
         * fresh empty Ref holders, to RefreshTokenSubscriber.onNext.
         */
        override fun onSuccess(response: JsonElement?) {
            //upload body data to fitbit
            RefreshTokenSubscriber(Ref.ObjectRef(), Ref.ObjectRef(), Ref.LongRef(), restClient, flag, strWeightTag, weightKg, strFatTag, fatPct, isCallVitaScale).onNext(response as JsonObject)

        }

    }


}
