/*
 * Supplies device APIs, building a new DeviceApi around the ApiClient instance on every
 * invocation.
 */
package app.client.feature.device.scan

import app.scale.client.core.measure.remote.api.DeviceApi
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient

internal object DeviceApiProvider : () -> DeviceApi {

  override fun invoke(): DeviceApi {
    return DeviceApi(ApiClient.getInstance())
  }

}
