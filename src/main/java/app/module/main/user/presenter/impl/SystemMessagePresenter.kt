/*
 * Subscribes to MessageCase.getMessages and copies each non-null list into MessageStore, whose
 * onChanged hook then tells listeners; a null list is ignored, and errors fall to BaseSubscriber's
 * own handling.
 */
package app.module.main.user.presenter.impl

import app.module.main.data.local.message.MessageStore
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelix0Omegafitmegafito.MessageCase
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.MessageModel

/**
 * 从服务器取登录用户的系统消息, 存入 MessageStore
 */
class SystemMessagePresenter {

    private val messageCase = MessageCase()

    fun fetchMessages() {
        messageCase.getMessages().subscribe(object : BaseSubscriber<List<MessageModel>>() {
            override fun onNext(t: List<MessageModel>?) {
                if (t != null) MessageStore.update(t)
            }
        })
    }
}
