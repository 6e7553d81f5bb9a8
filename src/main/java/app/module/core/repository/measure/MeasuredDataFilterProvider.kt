/*
 * Supplies a new, default-constructed measured-data filter on every call.
 */
package app.module.core.repository.measure

import app.module.core.data.model.filter.MeasuredDataFilter

/**
 * 测量数据过滤器提供者
 */
object MeasuredDataFilterProvider : () -> MeasuredDataFilter {
    override fun invoke(): MeasuredDataFilter = MeasuredDataFilter()
}
