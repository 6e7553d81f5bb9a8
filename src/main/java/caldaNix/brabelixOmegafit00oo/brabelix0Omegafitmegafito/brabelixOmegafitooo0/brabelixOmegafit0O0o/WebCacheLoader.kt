/*
 * Chooses a WebView cache mode for a URL by first sending a conditional OkHttp request built from
 * headers saved for that URL. Response headers are stored back under the same key. A 304 allows
 * cached content, while any other status or a network failure forces a fresh load. The WebView
 * then loads the URL itself on the main thread; the OkHttp body is never read.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitooo0.brabelixOmegafit0O0o

import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.IOException
import java.util.concurrent.TimeUnit
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.common.data.network.api.JsonUtil
import okhttp3.Headers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object WebCacheLoader {
    /**
     * Bound to the main looper because OkHttp callbacks arrive on a background thread, while the
     * WebView must be touched on the main one.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun load(url: String, webView: WebView) {
        try {
            val headersJson = SpHelper.getString(url, "", 0L)
            val builder = Request.Builder()
            // An empty string means nothing was saved for this URL, so the request goes out
            // unconditional and cannot get a 304.
            if (headersJson.isNotEmpty()) {
                val headers = JsonUtil.fromJson(
                    headersJson,
                    Headers::class.java
                )
                val lastModify = headers["Last-Modified"]
                if (lastModify != null) {
                    builder.addHeader("If-Modified-Since", lastModify)
                }
                val etag = headers["Etag"]
                if (etag != null) {
                    builder.addHeader("If-None-Match", etag)
                }
            }
            val request =
                builder.url(url).tag(url).build()
            OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(
                5,
                TimeUnit.SECONDS
            ).build().newCall(request).enqueue(object : Callback {
                // Network errors and timeouts after 5 seconds still load the page, just without
                // the cache.
                override fun onFailure(call: Call, e: IOException) {
                    mHandler.post { // 要运行在主线程
                        webView.settings.apply {
                            cacheMode = WebSettings.LOAD_NO_CACHE// 加载策略
                        }
                        webView.loadUrl(url)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val hearerString = response.headers()
                    if (hearerString != null) {
                        // Overwrites the saved headers on every response, including 304 ones.
                        // commit writes synchronously on this background thread.
                        SpHelper.getEditor().putString(
                            url,
                            JsonUtil.toJson(hearerString)
                        )
                            .commit()
                    }
                    LogUtils.log(
                        "WebviewCacheDataUtils",
                        "statusCode     ${response.code()}"
                    )
                    response.close()
                    mHandler.post {
                        // For example, if the saved Etag still matches, the server returns 304 and
                        // LOAD_DEFAULT lets the WebView reuse its cached copy. A 200 means the
                        // content changed, so the cache is bypassed.
                        if (response.code() != 304){
                            webView.settings.apply {
                                cacheMode = WebSettings.LOAD_NO_CACHE// 加载策略
                            }
                        }else{
                            webView.settings.apply {
                                cacheMode = WebSettings.LOAD_DEFAULT // 加载策略
                            }
                        }
                        webView.loadUrl(url)
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
