/*
 * Supplies a new ReportModel each time it is invoked as a function.
 */
package app.scale.core.measure.view

import app.scale.core.common.model.report.ReportModel

internal object ReportModelProvider : () -> ReportModel {
    override fun invoke() = ReportModel()
}
