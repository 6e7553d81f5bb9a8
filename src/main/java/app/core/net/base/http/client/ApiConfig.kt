package app.core.net.base.http.client

import java.util.Locale

/**
 * The app server's addresses. The host is one setting: the system property "brabelix.api.host"
 * (e.g. http://127.0.0.1:8080), read once; without it, the address the code gives.
 */
object ApiConfig {

    private const val HOST_PROPERTY = "brabelix.api.host"

    /** The app server as the code gives it. */
    private const val DEFAULT_HOST = "http://sit.api.example"

    /** The set host, or the given one when none is set. */
    @JvmStatic
    @JvmOverloads
    fun host(given: String = DEFAULT_HOST): String = System.getProperty(HOST_PROPERTY)?.trimEnd('/') ?: given

    @JvmField
    val BASE_URL: String = host() + "/"

    @JvmField
    val COMMON_BASE_URL: String = BASE_URL

    val baseUrl: String get() = BASE_URL

    val mainUrl: String get() = BASE_URL

    val userUrl: String get() = BASE_URL

    /** Paths under it start with "/". */
    val fileUrl: String get() = host()

    const val APP_NAME = "ExampleApp"

    /** Fitbit client credentials ("Basic ..."): this build holds none. */
    const val FITBIT_AUTHORIZATION = ""

    /** The server's web pages; further query parameters are appended with "&". */
    @JvmStatic
    fun getWebUrl(withLanguage: Boolean): String =
        BASE_URL + "web?app=" + APP_NAME + if (withLanguage) "&lang=" + Locale.getDefault().language else ""

    /**
     * The terms of use (0) and the privacy policy (1) among the server's web pages. The code names
     * no page codes for them: these two are this build's setting.
     */
    @JvmStatic
    fun getTermsUrl(type: Int): String = getWebUrl(true) + "&code=" + if (type == 1) "privacy_policy" else "terms_of_use"
}
