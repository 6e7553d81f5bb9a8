/*
 * Used as an Rx mapping step, it attaches a looked-up model to the scanned device given at
 * construction and returns that same device. With no model, it logs the device's model code and
 * name and returns null.
 */
package app.client.feature.device.scan

import sdk.ble.common.utils.LogUtils as BleLogger
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.system.model.ble.ScanDevice
import io.reactivex.functions.Function

internal class DeviceInfoBinder(private val device: ScanDevice) :
  Function<DeviceInfoModel?, ScanDevice?> {

  override fun apply(t: DeviceInfoModel): ScanDevice? {
    if (t != null) {
      device.deviceInfo = t
      return device
    } else {
      BleLogger.log("找不到对应型号:", device.modelCode, device.deviceName)
      return null
    }
  }
}
