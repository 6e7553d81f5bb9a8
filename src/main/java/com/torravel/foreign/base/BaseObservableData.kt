/*
 * Calls each registered observer on every set, including sets with an unchanged value.
 */
package com.torravel.foreign.base

/**
 * 可观察的值: 每次赋值都通知已登记的观察者
 */
open class BaseObservableData<T> {

    private val observers = ArrayList<(T?) -> Unit>()

    var value: T? = null
        set(v) {
            field = v
            // Iterates over a copy, so an observer may remove itself while being called.
            observers.toList().forEach { it(v) }
        }

    fun observe(observer: (T?) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (T?) -> Unit) {
        observers.remove(observer)
    }
}
