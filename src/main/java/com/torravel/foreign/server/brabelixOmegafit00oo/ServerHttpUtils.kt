/*
 * Provides helpers for the embedded HTTP server: setting CORS headers for chosen methods, reading
 * a request body as JSON, and posting form fields to the configured API base URL with OkHttp. The
 * three functions share no state and can be called in any order.
 */
package com.torravel.foreign.server.brabelixOmegafit00oo

import android.text.TextUtils

import java.io.BufferedReader
import java.io.InputStreamReader

import app.core.net.base.http.client.ApiConfig
import com.yanzhenjie.andserver.http.HttpMethod
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.HttpResponse

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

object ServerHttpUtils {
    fun applyCors(response: HttpResponse, vararg methods: HttpMethod) {
        // Joins the methods' string forms with commas; with no methods given, both method headers
        // are empty.
        val allow = TextUtils.join(",", methods)
        response.setHeader("Access-Control-Allow-Origin", "*")
        response.setHeader("Access-Control-Allow-Methods", allow)
        response.setHeader("Access-Control-Allow-Headers", "*")
        response.setHeader("Access-Control-Allow-Credentials", "true")
        // Preflight results may be cached for 3600 seconds, which is one hour.
        response.setHeader("Access-Control-Max-Age", "3600")
        response.setHeader("Allow", allow)
    }

    fun parseBody(request: HttpRequest): JSONObject? {
        // The !! throws when the request has no body.
        val inputStream = request.getBody()!!.stream()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuffer = StringBuilder()
        var line: String?
        try {
            // readLine drops line breaks, so lines are joined with no separator between them.
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuffer.append(line)
            }
        } finally {
            bufferedReader.close()
        }
        // JSONObject throws JSONException on empty or non-object text instead of returning null.
        return JSONObject(stringBuffer.toString())
    }

    // Posts the given fields as a form to the server base URL plus path and returns the response body text.
    fun fetch(path: String, params: Map<String, String>?): String? {
        val bodyBuilder = FormBody.Builder()
        params?.forEach {
            bodyBuilder.add(it.key, it.value)
        }
        val body = bodyBuilder.build()
        val request = Request.Builder()
                .url(ApiConfig.BASE_URL + path)
                .post(body)
                .build()
        // A new client is built for each call, and execute blocks the calling thread until the
        // response arrives.
        val response = OkHttpClient.Builder().build().newCall(request)
                .execute().body()
        return response?.string()
    }
}
