/*
 * Pages the system messages held in MessageStore, LIMIT at a time, and forwards read and delete
 * calls to MessageCase. loaded collects every page since the last page 0. Each page load, and each
 * successful mark-read, pushes a copy of loaded to the attached view.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o

import app.module.common.paging.PagingCase
import app.module.main.data.local.message.MessageStore
import app.module.main.message.view.contract.SystemMessageView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelix0Omegafitmegafito.MessageCase
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.MessageModel
import io.reactivex.Observable

/**
 * 系统消息分页 (每页 LIMIT 条, 取自 MessageStore), 已读和删除
 */
class SystemCase : PagingCase<List<MessageModel>> {

    private val messageCase = MessageCase()
    private var view: SystemMessageView? = null
    private val loaded = ArrayList<MessageModel>()

    fun attachView(view: SystemMessageView) {
        this.view = view
        // This replaces any earlier MessageStore.onChanged handler, and the lambda keeps a
        // reference to this view.
        MessageStore.onChanged = { view.showEmptyMessages() }
    }

    override fun loadPage(page: Int): Observable<List<MessageModel>> = Observable.fromCallable {
        // For example, page 2 takes messages 20 to 29, and a page past the end is empty.
        val models = MessageStore.messages.drop(page * LIMIT).take(LIMIT)
        // Page 0 starts a fresh list, so a refresh does not repeat earlier pages.
        if (page == 0) loaded.clear()
        loaded.addAll(models)
        view?.showMessages(ArrayList(loaded))
        models
    }

    /**
     * A full page counts as having more. With exactly 20 messages, page 2 is requested and comes
     * back empty.
     */
    override fun hasMore(data: List<MessageModel>): Boolean = data.size == LIMIT

    fun markRead(models: List<MessageModel>) {
        messageCase.markRead(models).subscribe(object : BaseSubscriber<Any>() {
            override fun onNext(t: Any?) {
                view?.showMessages(ArrayList(loaded))
            }
        })
    }

    fun deleteMessage(id: Long) {
        messageCase.deleteMessage(id).subscribe(object : BaseSubscriber<Any>() {
            override fun onNext(t: Any?) {
                // The message is removed locally only after the server delete succeeds.
                MessageStore.remove(id)
            }
        })
    }

    companion object {
        private const val LIMIT = 10
    }
}
