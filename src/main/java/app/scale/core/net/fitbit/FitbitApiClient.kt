package app.scale.core.net.fitbit

import android.os.Handler
import android.os.Looper
import app.core.data.net.http.client.RequestParams
import app.scale.core.common.http.api.FitbitConstants
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.JsonObject

/**
 * Fitbit Web API requests, sent through ApiClient's Fitbit calls (these broadcast
 * DEAL_FITBIT_SWITCH on errors and return null).
 */
class FitbitApiClient {

    /** A request that runs off the main thread once enqueued. */
    class Call(private val request: () -> JsonObject?) {
        fun enqueue(callback: FitbitCallback) {
            Thread {
                val result = request()
                Handler(Looper.getMainLooper()).post {
                    if (result != null) callback.onSuccess(result) else callback.onFailure()
                }
            }.start()
        }
    }

    private val api: ApiClient get() = ApiClient.getInstance()

    /** The code from the authorize page for the first tokens. */
    fun exchangeAuthCode(code: String) = Call {
        val params = RequestParams()
        params.putString("client_id", FitbitConstants.CLIENT_ID)
        params.putString("grant_type", "authorization_code")
        params.putString("redirect_uri", FitbitConstants.REDIRECT_URI)
        params.putString("code", code)
        api.fitbitAuthentication(FitbitConstants.API_URL + "/oauth2/token", params)
    }

    fun refreshAccessToken(refreshToken: String) = Call {
        val params = RequestParams()
        params.putString("grant_type", "refresh_token")
        params.putString("refresh_token", refreshToken)
        api.refreshAccessToken(FitbitConstants.API_URL + "/oauth2/token", params)
    }

    /** One body log ("weight" or "fat") of the user ("-" is the signed-in one). */
    fun uploadBodyLog(params: RequestParams, logName: String, accessToken: String?, userId: String, bearer: String) = Call {
        api.fitbitUploadValue(FitbitConstants.API_URL + "/1/user/$userId/body/log/$logName.json", params, accessToken, "Bearer")
    }

    fun loadProfile(params: RequestParams, accessToken: String, userId: String, bearer: String) = Call {
        api.getProfile(FitbitConstants.API_URL + "/1/user/$userId/profile.json", params, accessToken, "Bearer")
    }

    fun revokeToken(accessToken: String) = Call {
        val params = RequestParams()
        params.putString("token", accessToken)
        api.revokeFitbit(FitbitConstants.API_URL + "/oauth2/revoke", params)
    }
}
