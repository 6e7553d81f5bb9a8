package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BaseIntents

/**
 * Adds nothing to BaseIntents.IntentHandler; it serves only as a distinct type.
 */
interface BabyMeasureIntentReceiver : BaseIntents.IntentHandler {
}
