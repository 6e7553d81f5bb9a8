/*
 * Single no-argument callback that is run for its side effects and returns nothing.
 */
package com.torravel.foreign.base.callback;

public interface Action {
    void perform();
}
