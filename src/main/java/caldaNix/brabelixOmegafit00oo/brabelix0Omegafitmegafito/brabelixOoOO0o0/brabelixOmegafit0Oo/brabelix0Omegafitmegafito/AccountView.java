/*
 * Declares string key constants for account values and three callbacks an implementing screen
 * supplies: showing a message, returning its Context and clearing account data.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import android.content.Context;

public interface AccountView {

    String ACCOUNT_PSD_KEY = "KEY_ACCOUNT_PSD";
    String ACCOUNT_NAME_KEY = "KEY_ACCOUNT_NAME";
    String REMIND_PSD_KEY = "KEY_REMIND_PSD";
    String THIRD_ACCOUNT_KEY = "key_third_account" ;
    String THIRD_LOGIN_TYPE_KEY = "key_third_login_type";
    String NEED_CLEAR_UPGRADE_DATA_KEY = "key_need_clear_upgrade_data";


    void showMessage(String msg);
    Context getContext() ;
    void clearAccountData() ;

}
