/*
 * Extends BaseView with a single string key and declares no methods of its own.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface RegisterConstants extends BaseView {

    String FROM_USER_REGISTER_KEY = "key_from_user_register" ;
}
