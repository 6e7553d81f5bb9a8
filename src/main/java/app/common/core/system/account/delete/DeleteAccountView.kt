package app.common.core.system.account.delete

import com.torravel.foreign.base.BasePresenter

/**
 * 注销账号界面
 */
interface DeleteAccountView : BasePresenter.View {
    // 服务器已删除账号
    fun onDeleteAccountSuccess()
}
