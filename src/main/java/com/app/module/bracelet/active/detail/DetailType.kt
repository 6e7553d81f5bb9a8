package com.app.module.bracelet.active.detail

/**
 * The period a wristband chart shows; day is the first tab and the default.
 */
object DetailType {
    fun dayType() = 0

    fun weekType() = 1

    fun monthType() = 2
}
