/*
 * Writes each event name to the log under the EventTracker tag; nothing is sent elsewhere.
 */
package app.scale.core.analytics

import android.content.Context
import sdk.ble.common.utils.LogUtils as Logger

/**
 * 统计事件: 这个版本没有统计平台, 事件只记到日志
 */
object EventTracker {

    @JvmStatic
    fun onEvent(context: Context?, event: String) {
        Logger.logEvent("EventTracker", event)
    }
}
