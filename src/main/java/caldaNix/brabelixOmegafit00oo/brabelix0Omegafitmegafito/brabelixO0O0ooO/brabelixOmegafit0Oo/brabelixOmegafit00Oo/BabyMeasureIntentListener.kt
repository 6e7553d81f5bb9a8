package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter

/**
 * Adds no members; BasePresenter.IntentView behaviour applies unchanged.
 */
interface BabyMeasureIntentListener : BasePresenter.IntentView {
}
