package com.torravel.foreign.wrist.bean

/**
 * 手环设置列表的头部: 手环名称, 最近同步时间的文字
 */
class WristHeaderItem {
    var name: String = ""
    var syncText: String = ""
}
