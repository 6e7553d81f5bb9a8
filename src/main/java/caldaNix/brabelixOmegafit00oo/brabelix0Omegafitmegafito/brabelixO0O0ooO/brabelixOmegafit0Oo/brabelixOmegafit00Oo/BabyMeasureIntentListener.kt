package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BaseIntents

/**
 * Adds no members; BaseIntents.IntentHandler behaviour applies unchanged.
 */
interface BabyMeasureIntentListener : BaseIntents.IntentHandler {
}
