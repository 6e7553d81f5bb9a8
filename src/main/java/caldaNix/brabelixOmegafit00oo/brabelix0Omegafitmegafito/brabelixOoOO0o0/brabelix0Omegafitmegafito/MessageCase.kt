/*
 * Talks to the message endpoints through ApiClient, wrapping each blocking call in an Observable
 * through applySchedulers. request performs GETs and unwraps data.list into a JsonArray. post
 * performs POSTs and emits the raw reply. The public calls build their parameters and reshape
 * those results. readAllMessages chains a fetch of the messages into markRead.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelix0Omegafitmegafito

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.fitness.core.data.network.base.BaseRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.MessageModel
import io.reactivex.Observable

/**
 * 消息中心的服务器请求: 通知列表, 系统消息列表, 已读和删除
 */
class MessageCase : BaseRepository() {

    private val gson = Gson()

    /**
     * 一页通知, 发出 {"notices": [...]}; lastId 为上一页最后一条的 id, 0 为第一页
     */
    fun getNotifications(lastId: Long, limit: Int): Observable<JsonObject> =
            request("notifications/list_notifications.json", RequestParams().put("last_id", lastId).put("limit", limit)).map { list ->
                JsonObject().apply { add("notices", list) }
            }

    /** 当前用户的系统消息 (含反馈回复) */
    fun getMessages(): Observable<List<MessageModel>> =
            request("system_messages/list_messages.json", RequestParams()).map { list ->
                list.map { gson.fromJson(it, MessageModel::class.java) }
            }

    /** 把这些消息记为已读 (发送改过的消息) */
    fun markRead(models: List<MessageModel>): Observable<Any> {
        // An empty list emits a single placeholder at once, without a server call. readAllMessages
        // therefore still emits one item when there are no messages.
        if (models.isEmpty()) return Observable.just(Any())
        // The caller's own objects are marked before the post, so they stay marked as read locally
        // even if the post fails.
        models.forEach { it.readStatus = 1 }
        return post("system_messages/update_read_status.json", RequestParams().put("messages", gson.toJson(models)))
    }

    fun deleteMessage(id: Long): Observable<Any> =
            post("system_messages/delete_message.json", RequestParams().put("message_id", id))

    /** 服务器列出的当前用户系统消息全部记为已读 */
    fun readAllMessages(): Observable<Any> = getMessages().flatMap { markRead(it) }

    /** GET, 发出回答 data 中的 list (没有时为空) */
    private fun request(path: String, params: RequestParams): Observable<JsonArray> = applySchedulers(Observable.create<JsonArray> { emitter ->
        val response = ApiClient.getInstance().get(ApiConfig.BASE_URL + path, params)
        // A null response emits nothing and just completes, so the map in the public calls never
        // runs.
        if (response != null) {
            val data = response.get(DATA)
            // If data is missing, if data is not an object, or if the object has no list, this
            // emits an empty array.
            val list = if (data != null && data.isJsonObject) data.asJsonObject.getAsJsonArray("list") else null
            emitter.onNext(list ?: JsonArray())
        }
        emitter.onComplete()
    })

    private fun post(path: String, params: RequestParams): Observable<Any> = applySchedulers(Observable.create<Any> { emitter ->
        val response = ApiClient.getInstance().post(ApiConfig.BASE_URL + path, params)
        // As in request, a null response gives an empty stream instead of an error.
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    })
}
