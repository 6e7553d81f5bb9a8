/*
 * Subscriber with the same constructor as FitbitUploadCallback for a Fitbit upload request; onNext
 * only logs key and value under FitbitManager.TAG.
 */
package app.module.main.thirdparty.fitbit

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

import sdk.ble.common.utils.LogUtils
import app.scale.core.partner.fitbit.FitbitManager

class FitbitUploadCallback2(private val key: String,
                            private val value: Float,
                            private val time: Long,
                            private val tag: String,
                            private val scale: Float,
                            private val force: Boolean) : BaseSubscriber<JsonObject>() {
    /**
     * The response body is ignored, and errors fall through to BaseSubscriber's handling.
     */
    override fun onNext(t: JsonObject) {
        LogUtils.i(FitbitManager.TAG, "$key=$value" + "成功上传数据到fitbit")
    }
}
