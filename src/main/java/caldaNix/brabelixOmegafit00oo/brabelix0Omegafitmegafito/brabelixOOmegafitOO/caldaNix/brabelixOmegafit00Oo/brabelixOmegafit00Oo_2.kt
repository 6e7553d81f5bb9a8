package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOmegafitOO.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit00o.brabelix0Omegafitmegafito_2

interface brabelixOmegafit00Oo_2 : brabelixOmegafitOoOO.caldaNix_2 {
    /**
     * The explicit import outranks this package's same-named interface; reportData may be null.
     */
    fun Ooooooo(reportData: brabelix0Omegafitmegafito_2?)
}
