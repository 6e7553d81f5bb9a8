/*
 * Used as an Rx mapping step, it turns a BLE scan result into a ScanDevice. The constructor
 * captures the raw result, MAC, name and a shared model-code holder, and apply merges them with
 * the DeviceInfoModel passed down the stream. Each call builds a new ScanDevice.
 */
package app.client.feature.device.scan

import app.ble.scan.util.ScanResultParser
import app.client.feature.device.util.ExtraInfoConverter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.system.model.ble.ScanDevice
import com.dravanex.qnble.scanner.ScanResult
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

internal class ScanDeviceMapper(
  private val result: ScanResult,
  private val mac: String,
  private val deviceName: String,
  private val ref: Ref.ObjectRef<String>
) : Function<DeviceInfoModel, ScanDevice> {

  override fun apply(deviceInfoModel: DeviceInfoModel): ScanDevice {
    val scanDevice = ScanDevice()
    val scanType = ScanResultParser.getScanType(result)
    // the scan type decides where the service UUID and manufacturer ID are read from
    if (scanType == 131) {
      scanDevice.serviceUuid = ScanResultParser.getServiceUuid(result)
      scanDevice.manufacturerId =
        ScanResultParser.getManufacturerId(result)
      scanDevice.extraInfo = ExtraInfoConverter.convert(
        ScanResultParser.getExtraData(result)
      )
    } else if (scanType == 128) {
      scanDevice.serviceUuid = ScanResultParser.getBasicServiceUuid(result)
      scanDevice.manufacturerId =
        ScanResultParser.getBasicManufacturerId(result)
    }
    // These fields are set for every scan type. Types matching neither branch leave the UUID,
    // manufacturer and extra fields at their ScanDevice defaults.
    scanDevice.scanType = scanType
    scanDevice.deviceInfo = deviceInfoModel
    scanDevice.mac = mac
    scanDevice.deviceName = deviceName
    // The holder is read when apply runs, so a model code assigned after construction but before
    // mapping is still picked up.
    scanDevice.modelCode = ref.element
    scanDevice.broadcastType = result.brabelixOmegafit00oo()
    scanDevice.scanResult = result
    return scanDevice
  }

}
