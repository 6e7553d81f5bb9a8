/*
 * Posts a reply to messages/answer_message.json on the io thread and emits the JSON answer on the
 * ui thread.
 */
package app.main.core.user.usecase

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.core.main.domain.executor.provider.ThreadProvider
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * 回复一条请求消息: 回复内容、消息的服务器 id、是否发邮件(1 发, 0 不发)
 */
class AnswerCase {

    fun answer(content: String, msgId: Long, email: Int): Observable<JsonObject> = Observable.create<JsonObject> { emitter ->
        val params = RequestParams()
        params.put("content", content)
        params.put("message_id", msgId)
        params.put("email", email)
        val response = ApiClient.getInstance().post(ApiConfig.userUrl + "messages/answer_message.json", params)
        // A null response emits nothing, so the caller sees only completion and gets no reply
        // data.
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    }.subscribeOn(ThreadProvider.ioThread).observeOn(ThreadProvider.uiThread.scheduler)
}
