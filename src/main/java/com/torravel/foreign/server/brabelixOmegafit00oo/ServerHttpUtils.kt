package com.torravel.foreign.server.brabelixOmegafit00oo

import android.text.TextUtils

import java.io.BufferedReader
import java.io.InputStreamReader

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00Oo_2
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixO00oOoOo.brabelixOmegafit00o_2
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixO00oOoOo.brabelixOmegafit0O0o_2
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixO00oOoOo.brabelixOmegafit0OOo_2

import okhttp3.OooO0O0
import okhttp3.OooOOO0
import okhttp3.OooOo00

import org.json.JSONObject

object ServerHttpUtils {
    fun applyCors(response: brabelixOmegafit0OOo_2, vararg methods: brabelixOmegafit00o_2) {
        val allow = TextUtils.join(",", methods)
        response.brabelixOmegafitOoOO("Access-Control-Allow-Origin", "*")
        response.brabelixOmegafitOoOO("Access-Control-Allow-Methods", allow)
        response.brabelixOmegafitOoOO("Access-Control-Allow-Headers", "*")
        response.brabelixOmegafitOoOO("Access-Control-Allow-Credentials", "true")
        response.brabelixOmegafitOoOO("Access-Control-Max-Age", "3600")
        response.brabelixOmegafitOoOO("Allow", allow)
    }

    fun parseBody(request: brabelixOmegafit0O0o_2): JSONObject? {
        val inputStream = request.OooOO0O()!!.stream()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuffer = StringBuilder()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuffer.append(line)
        }
        bufferedReader.close()
        return JSONObject(stringBuffer.toString())
    }

    // Posts the given fields as a form to the server base URL plus path and returns the response body text.
    fun fetch(path: String, params: Map<String, String>?): String? {
        val bodyBuilder = OooO0O0.brabelix0Omegafitmegafito_2()
        params?.forEach {
            bodyBuilder.brabelix0Omegafitmegafito(it.key, it.value)
        }
        val body = bodyBuilder.caldaNix()
        val request = OooOo00.brabelix0Omegafitmegafito_2()
                .brabelixOo0OoO0(brabelixOmegafit00Oo_2.brabelixOmegafit0oOo + path)
                .brabelixOmegafitoOoO(body)
                .brabelixOmegafit00Oo()
        val response = OooOOO0.brabelix0Omegafitmegafito_2().brabelixOmegafit00oo().brabelix0Omegafitmegafito(request)
                .brabelixOmegafit0O0o().megafitOOmegafitOO()
        return response?.OooO0OO()
    }
}
