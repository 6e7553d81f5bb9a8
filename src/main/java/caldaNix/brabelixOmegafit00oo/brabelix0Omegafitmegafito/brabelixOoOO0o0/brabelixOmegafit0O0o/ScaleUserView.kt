/*
 * View contract for scale users that extends the base view and adds no members.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o

import com.torravel.foreign.base.ui.view.BaseView

interface ScaleUserView: BaseView {
}
