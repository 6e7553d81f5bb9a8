/*
 * Marker type giving a view the presenter's intent-view contract, adding no members.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o

import com.torravel.foreign.base.BasePresenter

interface IntentAwareView : BasePresenter.IntentView
