/*
 * Holds one value, null until set, with no change notification.
 */
package com.torravel.foreign.base

/**
 * 持有一个可改写的值
 */
open class ValueHolder<T> {
    var value: T? = null
}
