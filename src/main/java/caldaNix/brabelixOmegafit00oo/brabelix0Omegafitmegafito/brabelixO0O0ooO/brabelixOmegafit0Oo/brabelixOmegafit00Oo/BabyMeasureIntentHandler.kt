package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter

/**
 * Declares no members of its own; all handling comes from BasePresenter.IntentView.
 */
interface BabyMeasureIntentHandler : BasePresenter.IntentView {

}
