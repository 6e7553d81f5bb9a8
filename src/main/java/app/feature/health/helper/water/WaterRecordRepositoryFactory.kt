/*
 * Returns the water record API object itself from a zero-argument function, so it can be supplied
 * lazily.
 */
package app.feature.health.helper.water

import app.core.net.api.water.DrinkWaterApi as WaterRecordRepository

import kotlin.jvm.internal.Lambda

internal object WaterRecordRepositoryFactory : Lambda<WaterRecordRepository>(0), () -> WaterRecordRepository {
    override fun invoke(): WaterRecordRepository {
        return WaterRecordRepository
    }
}
