/*
 * Read-only property delegate that runs its initializer on the first read and returns the stored
 * result on every later read.
 */
package com.core.main.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class LazyValue<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    // Marks a value that has not been computed yet
    private object Uninitialized

    private var value: Any? = Uninitialized

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A private sentinel marks the unset state instead of null, so a null result is also
        // stored.
        if (value == Uninitialized) {
            value = initializer(thisRef, property)
        }
        return value as V
    }

}
