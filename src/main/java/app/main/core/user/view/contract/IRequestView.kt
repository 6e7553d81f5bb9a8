/*
 * Reply screen contract: BaseView plus a finish call.
 */
package app.main.core.user.view.contract

import com.torravel.foreign.base.ui.view.BaseView

/**
 * 回复请求的界面: 回复后关闭
 */
interface IRequestView : BaseView {
    fun finish()
}
