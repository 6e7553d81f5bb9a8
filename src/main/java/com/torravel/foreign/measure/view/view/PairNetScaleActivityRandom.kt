/*
 * Supplies a new java.util.Random on each call, as a function object.
 */
package com.torravel.foreign.measure.view.view

import java.util.Random

internal object PairNetScaleActivityRandom : () -> Random {
    override fun invoke(): Random {
        return Random()
    }
}
