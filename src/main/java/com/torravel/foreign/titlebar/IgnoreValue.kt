/*
 * Function object that accepts any non-null value and does nothing with it.
 */
package com.torravel.foreign.titlebar

internal object IgnoreValue : (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
