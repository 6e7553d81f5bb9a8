/*
 * Main-screen view contract: keys for tab index, login, registration and fragment clearing, four
 * tab positions numbered 0 to 3, and callbacks for login and registration changes.
 */
package app.fit.module.ui.main.contract;

import com.torravel.foreign.base.ui.view.BaseView;

public interface MainContract extends BaseView {
    String KEY_TAB_INDEX = "key_tab_index";
    String KEY_IS_LOGIN = "key_is_login";

    String KEY_IS_REGISTER ="key_is_register";
    String KEY_CLEAR_FRAGMENT = "key_clear_fragment";

    int TAB_POSITION_0 = 0;
    int TAB_POSITION_1 = 1;
    int TAB_POSITION_2 = 2;
    int TAB_POSITION_3 = 3;

    /** 登录改变 */
    void onLoginChanged(boolean isLogin);
    /** 注册状态改变 */
    void onRegisterChanged(boolean isRegister);

}
