package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOmegafitOO.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel

interface brabelix0Omegafitmegafito_2: BasePresenter.View{
    /**
     * Takes a non-null MeasuredDataModel; implementers also inherit the members of
     * caldaNix_2.
     */
    fun omegafit0ooO(md: MeasuredDataModel)
}
