package app.scale.main.utils.ext

import com.torravel.foreign.measure.model.MeasuredDataModel
import app.scale.main.common.model.MeasuredData
import app.scale.main.utils.converter.MeasuredDataConverter

/**
 * Builds a new converter on every access and throws if conversion returns null.
 */
val MeasuredData.model: MeasuredDataModel
    get() {
        return MeasuredDataConverter().convert(this)!!;
    }
