/*
 * Declares the display callbacks, beyond BaseView, for showing a party string, a nickname string
 * and a ThirdAccountListModel bean.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter.View as BaseView
import com.torravel.foreign.system.model.ThirdAccountListModel

interface ThirdAccountView:BaseView {

    fun showParty(party:String)
    fun showNickname(party:String)
    fun showAccount(bean:ThirdAccountListModel)
}
