/*
 * Supplies binding repositories on demand, constructing a new DeviceRepository on each call.
 */
package app.client.feature.device.scan

import app.scale.client.core.measure.repository.DeviceRepository as BindingRepository

internal object BindingRepositoryProvider : () -> BindingRepository {

  override fun invoke(): BindingRepository {
    return BindingRepository()
  }

}
