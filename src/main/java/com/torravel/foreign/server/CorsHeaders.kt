/*
 * Sets fixed CORS and Allow headers on a response, allowing any origin and the five listed
 * methods.
 */
package com.torravel.foreign.server

import com.yanzhenjie.andserver.http.HttpResponse

object CorsHeaders {
    fun applyHeaders(response: HttpResponse) {
        response.setHeader("Access-Control-Allow-Origin", "*")
        response.setHeader("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE")
        response.setHeader("Access-Control-Allow-Headers", "*")
        response.setHeader("Access-Control-Allow-Credentials", "true")
        // Browsers may cache the preflight answer for 86400 seconds, which is one day.
        response.setHeader("Access-Control-Max-Age", "86400")
        response.setHeader("Allow", "POST,GET,PUT,OPTIONS,DELETE")
    }
}
