/*
 * Register screen contract: BaseView plus a finish call.
 */
package app.main.core.user.view.contract

import com.torravel.foreign.base.ui.view.BaseView

/**
 * 注册界面: 注册成功后关闭
 */
interface IRegisterView : BaseView {
    fun finish()
}
