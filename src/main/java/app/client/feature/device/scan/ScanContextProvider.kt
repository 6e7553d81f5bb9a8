/*
 * Gives scanning code the context of the screen it runs in.
 */
package app.client.feature.device.scan

import android.content.Context

/**
 * 扫描所在的界面，提供当前的上下文
 */
internal interface ScanContextProvider {
    val context: Context
}
