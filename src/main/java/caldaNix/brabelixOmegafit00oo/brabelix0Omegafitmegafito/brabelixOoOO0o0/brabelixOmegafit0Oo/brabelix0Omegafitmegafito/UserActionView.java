/*
 * Extends BaseView with three int action codes, 0, 1 and 4, two string keys, and callbacks that
 * show a UserModel and report a completed action.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;
import com.torravel.foreign.user.model.UserModel;

public interface UserActionView extends BaseView {

    int ACTION_NONE = 0 ;
    int ACTION_FOURTH = 4 ;
    int ACTION_FIRST = 1 ;
    String ACTION_TYPE_KEY = "action_type";
    String USER_KEY = "key_user";

    void showUser(UserModel userModel);

    void onActionComplete();

}
