package app.core.model.result

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a water goal or delete request.
 */
class DrinkWaterResult {
    @SerializedName("status_code")
    var statusCode: Int = 0
    @SerializedName("status_message")
    var statusMessage: String? = null
}
