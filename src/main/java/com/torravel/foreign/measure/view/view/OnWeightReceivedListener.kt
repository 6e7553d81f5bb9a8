/*
 * Callback through which a weight reading is delivered along with its mac string.
 */
package com.torravel.foreign.measure.view.view

interface OnWeightReceivedListener {
    fun onWeightReceived(mac: String, weight: Double)
}
