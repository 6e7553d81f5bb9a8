/*
 * Gson model in which status_code fills statusCode, which stays 0 when absent, and data stays null
 * when absent.
 */
package brabelix.app.main.api.commons

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to commons/show_method.json.
 */
class ShowMethodResponse {
    @SerializedName("status_code")
    var statusCode: Int = 0
    var data: JsonObject? = null
}
