package app.core.feature.measure.mapper

import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * Stored record to measurement model. The table's rows are the models themselves, so the record
 * is handed on as it is.
 */
object MeasuredDataMapper {
    fun toMeasuredData(record: MeasuredDataModel): MeasuredDataModel = record

    /** No record, no model. */
    fun map(record: MeasuredDataModel?): MeasuredDataModel? = record
}
