package com.torravel.foreign.user.model

/**
 * 个人目标/运动能力介绍页的一页: 文字和图片为资源 id, -1 表示没有; type 0 目标, 1 能力
 */
class PersonItem(val titleRes: Int, val descRes: Int, val imageRes: Int, var selected: Boolean, val type: Int)
