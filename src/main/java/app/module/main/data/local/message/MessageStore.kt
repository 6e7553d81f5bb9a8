/*
 * Keeps messages in memory and calls the single onChanged hook after each replace, and after a
 * remove only when some id matched.
 */
package app.module.main.data.local.message

import com.torravel.foreign.user.model.MessageModel

/**
 * 最近从服务器取到的系统消息; 有变化时通知 onChanged
 */
object MessageStore {

    val messages: MutableList<MessageModel> = ArrayList()

    var onChanged: (() -> Unit)? = null

    fun update(models: List<MessageModel>) {
        messages.clear()
        messages.addAll(models)
        onChanged?.invoke()
    }

    fun remove(id: Long) {
        if (messages.removeAll { it.id == id }) onChanged?.invoke()
    }
}
