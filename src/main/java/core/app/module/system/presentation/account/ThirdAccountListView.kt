/*
 * Implemented by the third-party account screen; the presenter calls it with the server's list and
 * with each party whose bind or unbind was confirmed.
 */
package core.app.module.system.presentation.account

import android.content.Intent
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.ThirdAccountListModel

/**
 * 第三方账号列表界面
 */
interface ThirdAccountListView : BasePresenter.View {

    // 服务器上已绑定的账号
    fun showAccounts(bean: ThirdAccountListModel)

    // 绑定成功
    fun markBound(party: String)

    // 解绑成功
    fun markUnbound(party: String)

    fun goToIntent(intent: Intent)
}
