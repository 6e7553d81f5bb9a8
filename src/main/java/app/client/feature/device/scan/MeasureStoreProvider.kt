/*
 * Supplies the measured-data store, returning the same object on every call.
 */
package app.client.feature.device.scan

import app.core.data.measure.store.MeasuredDataStore as MeasureStore

internal object MeasureStoreProvider : () -> MeasureStore {

  override fun invoke(): MeasureStore {

    return MeasureStore
  }

}
