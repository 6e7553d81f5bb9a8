/*
 * Receiver and result share the MeasuredDataModel type under an alias, and each read of model
 * calls the mapper again.
 */
package app.scale.main.utils.ext

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel as MeasuredData
import app.core.feature.measure.mapper.MeasuredDataMapper as MeasuredDataConverter

val MeasuredData.model: MeasuredDataModel
    get() {
        return MeasuredDataConverter.toMeasuredData(this);
    }
