/*
 * Function object that writes each Int it receives into the holder's value.
 */
package com.torravel.foreign.titlebar

import com.torravel.foreign.base.ValueHolder

internal class ValueSetter(val holder: ValueHolder<Int>) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        holder.value = p1
    }
}
