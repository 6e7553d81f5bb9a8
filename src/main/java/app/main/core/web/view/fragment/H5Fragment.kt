/*
 * Creates a WebView with JavaScript enabled and opens the URL of the H5TabItem passed to
 * newInstance.
 */
package app.main.core.web.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.core.net.base.http.client.ApiConfig
import com.torravel.foreign.h5.bean.H5TabItem

/**
 * 显示一个网页页面; 相对地址在服务器地址下打开
 */
class H5Fragment : Fragment() {

    companion object {
        private const val KEY_ITEM = "key_h5_item"

        fun newInstance(item: H5TabItem): H5Fragment {
            val fragment = H5Fragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_ITEM, item) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        webView.webViewClient = WebViewClient()
        val url = (arguments?.getSerializable(KEY_ITEM) as H5TabItem?)?.url ?: ""
        // Any url that starts with http, including https, loads as it is; help/faq.html loads as
        // BASE_URL + help/faq.html, and a missing item loads BASE_URL alone.
        webView.loadUrl(if (url.startsWith("http")) url else ApiConfig.BASE_URL + url)
        return webView
    }
}
