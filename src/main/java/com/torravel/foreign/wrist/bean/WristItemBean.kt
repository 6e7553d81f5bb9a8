package com.torravel.foreign.wrist.bean

import android.graphics.Bitmap

/**
 * 手环首页的一行(心率/睡眠/手环本身): content 为心率值或睡眠分钟数, time 为最近一次的时间(秒或毫秒, 0 为没有),
 * battery 为手环电量百分比; 最后一行 isLast
 */
class WristItemBean(var logo: Bitmap? = null,
                    var name: String = "",
                    var content: String = "",
                    var time: Long = 0L,
                    var battery: Int = 0) {
    var isLast: Boolean = false
}
