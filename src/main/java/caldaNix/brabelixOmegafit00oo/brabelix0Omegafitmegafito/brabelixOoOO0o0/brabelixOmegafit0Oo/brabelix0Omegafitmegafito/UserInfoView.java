/*
 * Extends BaseView with string keys for user email, name, gender, birthday, height and weight,
 * plus callbacks to show and hide loading, show an error message and report a successful save.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface UserInfoView extends BaseView {

    String USER_EMAIL_KEY = "key_user_email";
    String USER_NAME_KEY = "key_user_name";
    String USER_GENDER_KEY = "KEY_USER_GENDER";
    String USER_BIRTHDAY_KEY = "KEY_USER_BIRTHDAY";
    String USER_HEIGHT_KEY = "KEY_USER_HEIGHT";
    String USER_WEIGHT_KEY = "KEY_USER_WEIGHT";

    void showLoading();
    void hideLoading();
    void showErrorMessage(String message);
    void onSaveSuccess();

}
