package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit00oO

import com.torravel.foreign.base.BasePresenter

/**
 * Adds no members and extends brabelixOmegafit00Oo_2, not the caldaNix_2 that its
 * namesake extends.
 */
interface brabelixOmegafit00Oo_2 : BasePresenter.View
