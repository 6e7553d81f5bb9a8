/*
 * Passes the wrist device results straight on to the view unchanged, and hands out the context it
 * was built with.
 */
package app.client.core.device.ui.view.wrist

import android.content.Context
import app.client.core.device.ui.view.WristRecognitionView

/**
 * 手环识别：把绑定结果交给界面
 */
class WristRecognitionPresenter(private val context: Context, private val view: WristRecognitionView) {

    fun getContext(): Context = context

    fun setWristRecognition(mac: String) {
        view.setWristRecognition(mac)
    }

    /**
     * msg may be null and is passed on as is.
     */
    fun setConnectedView(msg: String?, mac: String) {
        view.setConnectedView(msg, mac)
    }
}
