/*
 * Extends BaseView with string keys for login fields and a jump type key, whose two int values, 0
 * and 1, stand for the default and alternate jump.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface LoginConstants extends BaseView {
    String EMAIL_KEY = "key_email";
    String PASSWORD_KEY = "key_password";
    String PHONE_NUMBER_KEY = "key_phone_number";
    String USER_MODEL_KEY = "key_user_model";
    String REGION_CODE_KEY = "key_region_code";
    String JUMP_TYPE_KEY = "key_jump_type";
    int JUMP_TYPE_DEFAULT = 0;
    int JUMP_TYPE_ALTERNATE = 1;

}
