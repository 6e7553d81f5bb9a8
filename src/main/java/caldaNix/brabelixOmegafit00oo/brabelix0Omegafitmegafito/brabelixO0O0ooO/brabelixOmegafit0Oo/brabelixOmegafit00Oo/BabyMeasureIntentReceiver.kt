package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter

/**
 * Adds nothing to BasePresenter.IntentView; it serves only as a distinct type.
 */
interface BabyMeasureIntentReceiver : BasePresenter.IntentView {
}
