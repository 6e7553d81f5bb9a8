package app.scale.core.net.fitbit

import com.google.gson.JsonElement

/**
 * Result of one Fitbit request, on the main thread: the parsed body, or onFailure when there is none.
 */
abstract class FitbitCallback {
    abstract fun onSuccess(response: JsonElement?)

    abstract fun onFailure()
}
