/*
 * Logs device-info lookup failures as an RxJava error consumer, shared through one instance.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import sdk.ble.common.utils.LogUtils
import io.reactivex.functions.Consumer

class DeviceInfoErrorLogger<T> private constructor(): Consumer<Throwable> {

    //单例
    companion object {
        val instance = DeviceInfoErrorLogger<Any>()
    }

    override fun accept(e: Throwable) {
        // Only the message is logged; a null localizedMessage prints as the text null.
        LogUtils.log("showMeasuredData", "getDeviceInfoWithInternalModel失败：${e.localizedMessage}")
    }
}
