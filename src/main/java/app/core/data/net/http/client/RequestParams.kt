package app.core.data.net.http.client

import okhttp3.FormBody
import okhttp3.RequestBody
import java.net.URLEncoder

/**
 * Form fields of one request to the app server. Null values are left out.
 */
class RequestParams {

    private val params = LinkedHashMap<String, String>()

    fun put(key: String, value: Any?): RequestParams {
        if (value != null) params[key] = value.toString()
        return this
    }

    operator fun set(key: String, value: Any?) {
        put(key, value)
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    fun putFloat(key: String, value: Float) = put(key, value)

    fun getParams(): Map<String, String> = params

    /** The fields as a form-encoded body, for POST and PUT. */
    fun toFormBody(): RequestBody {
        val builder = FormBody.Builder()
        params.forEach { builder.add(it.key, it.value) }
        return builder.build()
    }

    /** The fields as a URL query (without "?"), for GET. */
    fun toQueryString(): String = params.entries.joinToString("&") {
        URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
    }
}
