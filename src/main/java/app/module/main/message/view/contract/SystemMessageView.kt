/*
 * View contract for the system-message screen: it exposes the launching intent, theme color,
 * navigation and finishing, and receives the message list or a reload signal.
 */
package app.module.main.message.view.contract

import android.content.Intent
import com.torravel.foreign.user.model.MessageModel

/**
 * 系统消息列表
 */
interface SystemMessageView {

    fun onIntentReceived(intent: Intent?)

    fun finish()

    fun getThemeColor(): Int

    fun navigate(intent: Intent?)

    /** 已加载的全部消息 */
    fun showMessages(models: MutableList<MessageModel>)

    /** 消息有增删, 列表需要重新加载 */
    fun showEmptyMessages()
}
