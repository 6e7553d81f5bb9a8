/*
 * checkLock has an empty body, so every call returns without doing anything.
 */
package com.torravel.foreign.system.view.widget

/**
 * 设备锁：需要登录的界面每次回到前台时检查。
 * 这一版本里没有任何地方设置锁，所以检查总是直接通过。
 */
class DeviceLocker {

    fun checkLock() {
    }
}
