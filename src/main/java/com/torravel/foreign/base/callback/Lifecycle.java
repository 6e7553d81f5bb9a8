/*
 * Contract with three no-argument hooks that an implementer runs when resumed, paused or
 * destroyed.
 */
package com.torravel.foreign.base.callback;

public interface Lifecycle {
    void resume();
    void pause();
    void destroy();
}
