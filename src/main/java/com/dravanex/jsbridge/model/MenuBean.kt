package com.dravanex.jsbridge.model

/**
 * 网页通过 JS 桥放到标题栏上的菜单: 一个按钮, 或者点开后的一组选项; 点中时把结果回调给网页
 */
class MenuBean(val title: String, val items: List<String>, private val callback: (Int) -> Unit) {

    /** 点了菜单按钮本身, 回调 -1 */
    fun invoke() = callback(-1)

    /** 点了弹出列表里的第 index 项 */
    fun invokeIndex(index: Int) = callback(index)
}
