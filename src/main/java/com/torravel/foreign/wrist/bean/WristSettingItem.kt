package com.torravel.foreign.wrist.bean

/**
 * 手环设置列表的一行: 图标, 名称, 是否一组的开始/结束, 右侧文字
 */
data class WristSettingItem(val imageRes: Int,
                            val nameRes: Int,
                            val groupStart: Boolean,
                            val groupEnd: Boolean,
                            var rightStr: String)
