package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import sdk.ble.common.utils.LogUtils
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OoooOoo.brabelixO0O0ooO

class DeviceInfoErrorLogger<T> private constructor(): brabelixO0O0ooO<Throwable> {

    //单例
    companion object {
        val instance = DeviceInfoErrorLogger<Any>()
    }

    /**
     * Only logs, and the error is not rethrown. A null localizedMessage shows up as the text
     * "null".
     */
    override fun caldaNix(e: Throwable) {
        LogUtils.log("showMeasuredData", "getDeviceInfoWithInternalModel失败：${e.localizedMessage}")
    }
}
