package fitness.app.core.common.util.net.params

import app.core.data.net.http.client.RequestParams

object ParamUtils {

    /** Puts the password under name, or under "password" when name is null. */
    @JvmStatic
    fun putPassword(params: RequestParams, password: String?, name: String?) {
        params.put(name ?: "password", password)
    }
}
