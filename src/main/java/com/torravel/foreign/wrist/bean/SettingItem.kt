package com.torravel.foreign.wrist.bean

/**
 * 一个开关设置: 偏好 key 和是否打开
 */
class SettingItem(val name: String, var checked: Boolean)
