package com.torravel.foreign.wrist.bean

/**
 * 智能提醒的一行应用: 图标, 名称, 是否提醒, 是否一组的第一行, 是否一组的最后一行
 */
class SocialItem(val icon: Int,
                 val name: String,
                 var checked: Boolean,
                 val isConnected: Boolean,
                 val isSeparationLine: Boolean)
