package app.core.module.sync.baby

import app.core.module.data.db.dao.BabyMeasureDataDao as MeasureDao

/**
 * Supplies a new [MeasureDao] each time it is invoked.
 */
object MeasureDaoFactory : () -> MeasureDao {
  /**
   * Nothing is cached, so callers never share an instance.
   */
  override operator fun invoke(): MeasureDao = MeasureDao()
}
