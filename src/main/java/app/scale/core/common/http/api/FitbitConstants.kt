package app.scale.core.common.http.api

import app.core.net.base.http.client.ApiConfig

/**
 * The app's Fitbit registration (client id and the redirect the authorize page returns to).
 * This build holds none, as with ApiConfig.FITBIT_AUTHORIZATION.
 */
object FitbitConstants {
    const val CLIENT_ID = ""
    const val REDIRECT_URI = ""

    /** Fitbit Web API; runs that set the host (ApiConfig) send these requests there too */
    val API_URL: String get() = ApiConfig.host("https://api.fitbit.com")
}
