package app.scale.core.common.http.api

/**
 * The app's Fitbit registration (client id and the redirect the authorize page returns to).
 * This build holds none, as with ApiConfig.FITBIT_AUTHORIZATION.
 */
object FitbitConstants {
    const val CLIENT_ID = ""
    const val REDIRECT_URI = ""

    /** Fitbit Web API */
    const val API_URL = "https://api.fitbit.com"
}
