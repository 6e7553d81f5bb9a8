/*
 * Handles each user model emitted by its source by running the base subscriber's handling first
 * and then saving the model through UserStore.
 */
package app.fitness.client.health.samsung

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserStore

class UserSubscriber internal constructor() : BaseSubscriber<UserModel>() {
    override fun onNext(t: UserModel) {
        super.onNext(t)
        UserStore.saveUser(t)
    }
}
