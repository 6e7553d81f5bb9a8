package com.torravel.foreign.wrist.widget

import android.content.Context
import com.dravanex.brabelix.R

/**
 * 手环列表的日期文字: 一天 "yyyy-MM-dd" 显示为 "MM/dd", 一周 "yyyy-MM-dd-yyyy-MM-dd" 显示为 "MM/dd - MM/dd"
 */
object WristDateHelper {

    // 不是 "yyyy-MM-dd" 的原样返回
    fun formatTime(date: String): String {
        val parts = date.split("-")
        return if (parts.size == 3) parts[1] + "/" + parts[2] else date
    }

    fun formatDayTitle(context: Context, date: String): String {
        val parts = date.split("-")
        if (parts.size != 6) return formatTime(date)
        return context.getString(R.string.wrist_week_range, parts[1] + "/" + parts[2], parts[4] + "/" + parts[5])
    }
}
