package app.common.data.network.api

import com.google.gson.JsonObject
import stream.DataStream

interface RequestListener {
    fun subscribe(observable: DataStream<JsonObject>)
}
