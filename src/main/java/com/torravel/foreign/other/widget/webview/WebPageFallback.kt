package com.torravel.foreign.other.widget.webview

import android.app.Activity
import android.net.Uri
import com.torravel.foreign.h5.view.activity.Html5Activity

/**
 * Opens the page in the app's own web screen when no browser can show it.
 */
class WebPageFallback {
    fun openUri(activity: Activity, uri: Uri) {
        activity.startActivity(Html5Activity.newIntent(activity, uri.toString()))
    }
}
