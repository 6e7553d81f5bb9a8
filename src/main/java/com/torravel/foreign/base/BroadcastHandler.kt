package com.torravel.foreign.base

/**
 * 本地广播的处理: 接收广播的页面实现 Callback
 */
object BroadcastHandler {

    interface Callback
}
