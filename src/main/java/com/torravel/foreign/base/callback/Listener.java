/*
 * Generic callback that takes one value of type T and returns nothing.
 */
package com.torravel.foreign.base.callback;

public interface Listener<T> {
    void accept(T t);
}
