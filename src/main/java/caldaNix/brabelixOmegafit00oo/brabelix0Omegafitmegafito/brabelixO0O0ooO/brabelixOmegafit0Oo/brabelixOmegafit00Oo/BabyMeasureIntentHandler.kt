package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo.brabelixOmegafit00Oo

import com.torravel.foreign.base.BaseIntents

/**
 * Declares no members of its own; all handling comes from BaseIntents.IntentHandler.
 */
interface BabyMeasureIntentHandler : BaseIntents.IntentHandler {

}
