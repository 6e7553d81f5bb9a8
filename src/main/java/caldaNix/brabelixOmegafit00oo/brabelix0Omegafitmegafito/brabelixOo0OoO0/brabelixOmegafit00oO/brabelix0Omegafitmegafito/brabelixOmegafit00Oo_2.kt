/*
 * Widens caldaNix_2 by one extra method that every implementer must provide.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelixOmegafit00oo.brabelix0Omegafitmegafito

import com.torravel.foreign.base.BasePresenter.View as caldaNix_2

interface brabelixOmegafit00Oo_2 : caldaNix_2{

    /**
     * Implementers must define this; the interface gives no default body.
     */
    fun omegafit0oO()
}
