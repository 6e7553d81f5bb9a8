/*
 * Holds one globally shared, mutable RequestListener, which stays null until assigned.
 */
package app.common.data.network.api

object RequestListenerHolder {
    var listener: RequestListener? = null
}
