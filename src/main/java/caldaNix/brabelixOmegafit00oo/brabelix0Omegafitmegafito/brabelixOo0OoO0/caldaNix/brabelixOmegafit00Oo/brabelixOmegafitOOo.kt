package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.brabelixOmegafitOoOO.caldaNix

interface brabelixOmegafitOOo : caldaNix {
    
    /**
     * Called with the complete list of brabelixOmegafit0Oo0 entries.
     */
    fun brabelixOmegafit00oo(listData: List<brabelixOmegafit0Oo0>)

}
