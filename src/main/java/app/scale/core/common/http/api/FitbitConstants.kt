package app.scale.core.common.http.api

import app.core.net.base.http.client.ApiConfig

/**
 * The app's Fitbit registration (client id and the redirect the authorize page returns to).
 * This build holds no client id, as with ApiConfig.FITBIT_AUTHORIZATION. The redirect is the
 * app's own address: the manifest routes it to SettingsActivity, which exchanges the code.
 */
object FitbitConstants {
    const val CLIENT_ID = ""
    const val REDIRECT_URI = "com.dravanex.brabelix://fitbit"

    /** Fitbit Web API; runs that set the host (ApiConfig) send these requests there too */
    val API_URL: String get() = ApiConfig.host("https://api.fitbit.com")

    /** Fitbit's authorize page; follows the same host setting */
    val AUTHORIZE_URL: String get() = ApiConfig.host("https://www.fitbit.com") + "/oauth2/authorize"
}
