/*
 * Asks the user repository to delete the account and tells the view when a reply arrives. Only
 * onNext is overridden, so errors are handled by BaseSubscriber and the view is not told.
 */
package app.common.core.system.account.delete

import app.fitness.core.repository.user.UserRepository
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber

/**
 * 注销账号: 服务器删除成功后交给界面; 失败时界面不变
 */
class DeleteAccountPresenter(view: DeleteAccountView) : BasePresenter<DeleteAccountView>(view) {

    /**
     * Built on first use, so a screen that never deletes the account never creates the repository.
     */
    private val userRepository by lazy { UserRepository() }

    fun deleteAccount() {
        // BaseSubscriber is given the view's context.
        userRepository.deleteAccount().subscribe(object : BaseSubscriber<JsonObject>(view.ctx) {
            override fun onNext(t: JsonObject) {
                view.onDeleteAccountSuccess()
            }
        })
    }
}
