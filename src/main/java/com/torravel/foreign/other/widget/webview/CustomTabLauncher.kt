package com.torravel.foreign.other.widget.webview

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a browser tab, or through the fallback when no browser is installed.
 */
object CustomTabLauncher {
    fun open(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: WebPageFallback) {
        customTabsIntent.intent.data = uri
        if (customTabsIntent.intent.resolveActivity(activity.packageManager) != null) {
            customTabsIntent.launchUrl(activity, uri)
        } else {
            fallback.openUri(activity, uri)
        }
    }
}
