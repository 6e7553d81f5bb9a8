package app.fitness.response.common

import com.google.gson.JsonElement

/** The server's answer envelope: status_code (20000 is success), status_message and data. */
class ApiResponse {
    var status_code: Int = 0
    var status_message: String? = null
    var data: JsonElement? = null
}
