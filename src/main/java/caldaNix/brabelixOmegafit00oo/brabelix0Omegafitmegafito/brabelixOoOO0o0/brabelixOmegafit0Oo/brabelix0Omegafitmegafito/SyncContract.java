/*
 * Marker type that extends BaseView and declares nothing else.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface SyncContract extends BaseView {
}
