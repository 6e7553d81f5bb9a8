/*
 * Provides shared JSON helpers built on a Gson and a JsonParser that are each created lazily on
 * first use and then reused. An OkHttp response body is parsed into a JsonObject, that object can
 * be flattened to a string map, and objects convert to and from JSON text.
 */
package app.common.data.network.api

import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import okhttp3.ResponseBody

object JsonUtil {

    private val mGson by lazy {
        Gson()
    }

    private val mJsonParser by lazy {
        JsonParser()
    }

    /**
     * 读取assets中的文件内容
     */
    private fun readAssetFile(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = context.assets
            // Lines are appended without separators, so line breaks in the asset are dropped, and
            // an IOException gives an empty result instead of propagating.
            val bf = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            var line: String? = bf.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bf.readLine()
            }
            return stringBuilder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * json转map
     */
    fun toStringMap(jsonObject: JsonObject):Map<String, String>{
        val map = HashMap<String, String>()
        for (mutableEntry in jsonObject.entrySet()) {
            // Only primitives with non-empty text are kept, so for {"a":"x","b":"","n":1,"c":{}}
            // the result is {a=x, n=1}, while nested objects, arrays and JSON null are skipped.
            if (mutableEntry.value != null && mutableEntry.value.isJsonPrimitive && !TextUtils.isEmpty(mutableEntry.value.asString)) {
                map[mutableEntry.key] = mutableEntry.value.asString
            }
        }
        return map
    }

    /**
     * 将请求结果转化为JsonObject
     */
    @Throws(IOException::class)
    fun parseResponse(responseBody: ResponseBody?): JsonObject {
        var result: JsonObject = JsonObject()
        if (responseBody != null) {
            // string() reads and consumes the whole body, and getAsJsonObject throws if the
            // top-level JSON is not an object; a null body yields an empty JsonObject.
            val parse = mJsonParser.parse(responseBody.string())
            result = parse.getAsJsonObject()
        }
        return result
    }

    /**
     * json字符串转java对象
     */
    fun <T> fromJson(json:String, clz:Class<T>):T{
        return mGson.fromJson(json, clz)
    }

    fun toJson(obj:Any):String{
        return mGson.toJson(obj)
    }
}
