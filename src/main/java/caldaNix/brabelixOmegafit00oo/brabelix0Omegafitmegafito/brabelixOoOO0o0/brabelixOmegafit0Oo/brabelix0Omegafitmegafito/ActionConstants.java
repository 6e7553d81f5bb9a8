/*
 * Extends BaseView with one int code and two action strings, so implementers and callers share the
 * same identifiers without adding methods.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface ActionConstants extends BaseView {
    int USER_SET_GOAL_UPDATE_CODE = 1 ;
    String ACTION_USER_SET_GOAL_UPDATE = "action_user_set_goal_update" ;
    String USER_LIST_UPDATE_ACTION = "action_user_list_update" ;
}
