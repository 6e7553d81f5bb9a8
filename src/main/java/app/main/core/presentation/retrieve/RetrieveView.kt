package app.main.core.presentation.retrieve

import com.torravel.foreign.base.BasePresenter

/**
 * 找回账号各步骤的界面
 */
interface RetrieveView : BasePresenter.View {
    // 这一步提交成功
    fun onUpdateSuccess()
}
