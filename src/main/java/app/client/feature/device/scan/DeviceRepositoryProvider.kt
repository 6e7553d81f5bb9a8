/*
 * Supplies device repositories, creating a fresh DeviceRepository on every call.
 */
package app.client.feature.device.scan

import app.scale.client.core.measure.repository.DeviceRepository

internal object DeviceRepositoryProvider : () -> DeviceRepository {

  override fun invoke(): DeviceRepository {
    return DeviceRepository()
  }

}
