/*
 * Defines a view callback for report data; brabelix0Omegafitmegafito_2 here aliases ReportData,
 * not the same-named interface.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOmegafitOO.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter
import app.core.feature.report.model.ReportData as brabelix0Omegafitmegafito_2

interface brabelixOmegafit00Oo_2 : BasePresenter.View {
    /**
     * Implementers must handle a null reportData.
     */
    fun Ooooooo(reportData: brabelix0Omegafitmegafito_2?)
}
