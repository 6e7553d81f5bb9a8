/*
 * Declares two callbacks keyed by MAC; only the first takes a nullable message.
 */
package app.client.core.device.ui.view

interface WristRecognitionView {
    fun setConnectedView(msg: String?, mac: String)
    fun setWristRecognition(mac: String)

}
