package com.torravel.foreign.h5.module

import com.apkfuns.jsbridge.module.JBCallback
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Answers the page with the data: a JSONObject as it is, any other object as its Gson JSON,
 * no data as an empty object.
 */
fun responseOK(callback: JBCallback?, data: Any? = null) {
    val json = when (data) {
        null -> JSONObject()
        is JSONObject -> data
        else -> JSONObject(Gson().toJson(data))
    }
    callback?.apply(json)
}

/**
 * Answers the page with the error code, e.g. {"code":1003}.
 */
fun responseError(callback: JBCallback?, code: Int) {
    callback?.apply(JSONObject().put("code", code))
}
