// Stand-in for Kotlin Android Extensions' synthetic views of layout single_webview_activity: each view found by its id.
package kotlinx.android.synthetic.main.single_webview_activity

import android.app.Activity
import android.webkit.WebView
import com.dravanex.brabelix.R

val Activity.webview: WebView get() = findViewById(R.id.webview)
