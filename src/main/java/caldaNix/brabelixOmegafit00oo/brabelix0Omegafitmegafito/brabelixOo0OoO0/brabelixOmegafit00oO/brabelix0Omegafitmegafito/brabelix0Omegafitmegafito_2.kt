package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelixOmegafit00oo.brabelix0Omegafitmegafito

import com.torravel.foreign.base.BasePresenter.View as caldaNix_2

/**
 * Declares no members of its own; implementers need only satisfy caldaNix_2.
 */
interface brabelix0Omegafitmegafito_2 : caldaNix_2
