package app.client.feature.device.scan

import app.client.feature.sync.remote.api.DeviceApi

/**
 * Each call returns a new DeviceApi; nothing is cached.
 */
internal object DeviceApiProvider : () -> DeviceApi {

  override fun invoke(): DeviceApi {
    return DeviceApi()
  }

}
