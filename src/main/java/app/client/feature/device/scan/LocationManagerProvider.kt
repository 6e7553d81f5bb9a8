/*
 * Fetches the system LocationManager from the owner's current context each time it is invoked.
 */
package app.client.feature.device.scan

import android.content.Context
import android.location.LocationManager

internal class LocationManagerProvider(
  private val owner: ScanContextProvider
) : () -> LocationManager {

  override fun invoke(): LocationManager {
    // The context is read at call time, and a null service makes the cast throw.
    return owner.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
  }

}
