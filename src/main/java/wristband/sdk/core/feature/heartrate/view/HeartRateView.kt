/*
 * Callbacks the heart-rate settings screen gives its presenter: a context, the selected mode and
 * an Intent handler.
 */
package wristband.sdk.core.feature.heartrate.view

import android.content.Context
import android.content.Intent

/**
 * 心率检测设置界面
 */
interface HeartRateView {
    val ctx: Context

    // index 0 自动, 1 手动
    fun onSelect(index: Int)

    fun onIntent(intent: Intent)
}
