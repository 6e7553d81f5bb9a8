/*
 * View contract that the account presenter calls once logout succeeds.
 */
package app.main.module.presentation.system.presenter

import com.torravel.foreign.base.BasePresenter

/**
 * Account页面View
 */
interface AccountView : BasePresenter.BaseView {
    fun onLogoutSuccess();
}
