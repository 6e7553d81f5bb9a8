package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.brabelixOmegafitOoOO.caldaNix
import com.torravel.foreign.system.model.brabelix0Omegafitmegafito

interface brabelixOmegafito0:caldaNix{

    /**
     * Called with the complete list of brabelix0Omegafitmegafito entries.
     */
    fun omegafit0o0o(list: List<brabelix0Omegafitmegafito>)
}
