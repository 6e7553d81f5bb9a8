/*
 * Contract a report screen implements so its presenter can push report, comparison and
 * unknown-entry data into it and reach its hosting Fragment.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import androidx.fragment.app.Fragment
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.result.UnKnownData
import app.core.feature.report.model.ReportData

interface ReportView : BasePresenter.View {
    /**
     * Nullable, so callers must handle having no current report.
     */
    val curReportData: ReportData?
    fun showUnknownList(show:Boolean,unknownList:ArrayList<UnKnownData>)

    fun resetReport()

    fun showReportData(reportData:ReportData)

    fun showCompareData(reportData: ReportData?, compareResultData: CompareResultData)

    fun getFragment(): Fragment
}
