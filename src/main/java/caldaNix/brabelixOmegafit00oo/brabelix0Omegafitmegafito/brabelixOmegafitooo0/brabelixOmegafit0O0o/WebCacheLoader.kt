package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitooo0.brabelixOmegafit0O0o

import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.IOException
import java.util.concurrent.TimeUnit
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit00oO.caldaNix_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit0O0o.brabelix0Omegafitmegafito_2
import okhttp3.Headers
import okhttp3.OooOOO0
import okhttp3.OooOo00
import okhttp3.Oooomegafit
import okhttp3.megafitOmegafit0Oo0_2
import okhttp3.megafitOmegafit0Oo_2

object WebCacheLoader {
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun load(url: String, webView: WebView) {
        try {
            val headersJson = brabelix0Omegafitmegafito_2.brabelixOmegafit00o().brabelixOmegafit0OoO(url, "")
            val builder = OooOo00.brabelix0Omegafitmegafito_2()
            // When nothing is stored, no validators are added and the request is unconditional.
            if (headersJson.isNotEmpty()) {
                val headers = brabelixOmegafit00Oo_2.caldaNix_4.brabelixOmegafit00oo(
                    headersJson,
                    Headers::class.java
                )
                // The saved validators make this a conditional request, so an unchanged page can
                // be answered with 304.
                val lastModify = headers["Last-Modified"]
                if (lastModify != null) {
                    builder.brabelix0Omegafitmegafito("If-Modified-Since", lastModify)
                }
                val etag = headers["Etag"]
                if (etag != null) {
                    builder.brabelix0Omegafitmegafito("If-None-Match", etag)
                }
            }
            val request =
                builder.brabelixOo0OoO0(url).brabelixOOoo0o(url).brabelixOmegafit00Oo()
            OooOOO0.brabelix0Omegafitmegafito_2().brabelixOmegafit0OoO(5, TimeUnit.SECONDS).OooOooO(
                5,
                TimeUnit.SECONDS
            ).brabelixOmegafit00oo().brabelix0Omegafitmegafito(request).OooOOO0(object : megafitOmegafit0Oo_2 {
                override fun onFailure(call: megafitOmegafit0Oo0_2, e: IOException) {
                    // If the check request fails, the page is still loaded, fully from the
                    // network.
                    mHandler.post { // 要运行在主线程
                        webView.settings.apply {
                            cacheMode = WebSettings.LOAD_NO_CACHE// 加载策略
                        }
                        webView.loadUrl(url)
                    }
                }

                override fun onResponse(call: megafitOmegafit0Oo0_2, response: Oooomegafit) {
                    // Each response's headers replace the stored entry for this URL, so the next
                    // load validates against the latest ones.
                    val hearerString = response.OooOo()
                    if (hearerString != null) {
                        brabelix0Omegafitmegafito_2.brabelixOmegafit00o().caldaNix().putString(
                            url,
                            brabelixOmegafit00Oo_2.caldaNix_4.brabelixOmegafit0O0o(hearerString)
                        )
                            .commit()
                    }
                    caldaNix_2.brabelixOmegafit0O0o(
                        "WebviewCacheDataUtils",
                        "statusCode     ${response.OooO0OO()}"
                    )
                    // WebView must only be touched on the main thread, hence the post.
                    mHandler.post {
                        // A 304 means the server copy is unchanged, so LOAD_DEFAULT lets the
                        // WebView use its cache. Any other status, errors included, forces a
                        // network load.
                        if (response.OooO0OO() != 304){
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
