/*
 * Refreshes the signed-in user's profile and data from the server; each entry point starts a chain
 * and returns at once. syncUserInfo signs in again with the user id and hands a 20000 answer to
 * LoginCase. syncUserData first uploads local rows without a server id through uploadMeasuredData,
 * then downloads through MeasuredDataOnSubscribe and saves each record matched by server id.
 * syncGirths uploads pending girths and stores the returned ids, then downloads and inserts the
 * girths that are missing locally.
 */
package app.core.module.sync.user

import android.content.Context
import app.core.data.measure.store.CacheMeasurementsSource
import app.core.data.measure.store.MeasuredDataStore
import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.main.module.domain.user.LoginCase
import app.main.data.repository.girth.GirthRepository
import app.main.data.repository.mapper.GirthModelMapper
import app.module.core.repository.measure.CountQueryProvider
import app.module.core.repository.measure.MeasuredDataOnSubscribe
import app.module.core.repository.measure.QueryProvider
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.base.DefaultSubscriber
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.torravel.foreign.domain.measure.dao.MeasuredDataResult
import com.torravel.foreign.girth.model.OnDownloadGirthModel
import fitness.app.core.user.mapper.UserModelMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 同步登录用户: 从服务器取用户信息和测量记录, 存到本地
 */
object UserSyncManager {

    /** 用当前 session 重新取用户信息, 更新本地的登录用户 */
    fun syncUserInfo(userId: Long, context: Context) {
        Observable.create<Boolean> { emitter ->
            val response = ApiClient.getInstance().post(ApiConfig.userUrl + "users/session_sign_in.json", RequestParams().put("user_id", userId))
            // The status code is compared as the string "20000". Any other status, or a null
            // answer, completes without an item.
            if (response != null && response.get("status_code")?.asString == "20000") {
                LoginCase.signIn(response, UserModelMapper())
                emitter.onNext(true)
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe(DefaultSubscriber<Boolean>())
    }

    /**
     * 先上传等待上传的测量记录(手动输入等), 再下载用户的测量记录并保存;
     * 服务器的 id 存在 serverId, 已有的记录按它更新
     */
    fun syncUserData(userId: Long, context: Context) {
        // fromCallable runs the blocking upload on the IO thread before flatMap subscribes to the
        // download, so rows uploaded now already carry their serverId when the download is
        // matched.
        Observable.fromCallable { uploadMeasuredData() }
                .flatMap { Observable.create(MeasuredDataOnSubscribe<Any>(userId, null, null)) }
                .subscribeOn(Schedulers.io())
                .subscribe(object : DefaultSubscriber<MeasuredDataResult>() {
                    override fun onNext(t: MeasuredDataResult) {
                        t.data?.list?.forEach {
                            // The downloaded id is the server's. Looking it up in serverId finds
                            // the local row, or null. For example, server id 57 with local row 3
                            // holding serverId 57 gives id 3, so row 3 is updated; with no match,
                            // a null id makes the save a new row.
                            it.serverId = it.id
                            it.id = MeasuredDataStore.findByServerId(it.serverId)?.id
                            MeasuredDataStore.saveMeasuredDataModel(context, it)
                        }
                    }
                })
    }

    /** 没有服务器 id 的记录作为 cache_measurements 上传, 回答里的 id 按顺序存为各条的 serverId; 返回上传的条数 */
    private fun uploadMeasuredData(): Int {
        // A count of zero skips both the query and the network call.
        if (CountQueryProvider().count() == 0L) return 0
        val rows = QueryProvider().list()
        val sent = JsonArray()
        // Each row is serialized with Gson, and its local "id" is removed before sending.
        rows.forEach { sent.add(Gson().toJsonTree(it).asJsonObject.apply { remove("id") }) }
        val answer = Observable.create(CacheMeasurementsSource(sent.toString())).blockingFirst()
        val saved = answer.getAsJsonObject("data").getAsJsonArray("list")
        // zip pairs rows and answer items by position and stops at the shorter list. If the answer
        // lists fewer ids, the remaining rows keep no serverId.
        rows.zip(saved.toList()).forEach { (row, item) ->
            row.serverId = item.asJsonObject.get("id").asLong
            MeasuredDataStore.getDao().update(row)
        }
        return rows.size
    }

    /** 围度: 先上传没同步的记录(服务器的 id 存为 girthId), 再下载服务器上的, 本地没有的存下 */
    fun syncGirths(userId: Long) {
        val pending = GirthRepository.unsyncedGirths(userId)
        // With nothing pending, emitting 0 still lets the download run.
        val upload = if (pending.isEmpty()) Observable.just(0) else
            GirthRepository.uploadGirths(pending.map { GirthModelMapper.toUploadModel(it) }).map { result ->
                pending.zip(result.ids).forEach { (girth, id) ->
                    girth.girthId = id
                    // Set together with girthId before the girth is saved.
                    girth.onlineType = 1
                    GirthRepository.saveGirthMeasuredData(girth)
                }
                pending.size
            }
        upload.flatMap { GirthRepository.downloadGirths(userId) }
                .subscribe(object : DefaultSubscriber<OnDownloadGirthModel>() {
                    override fun onNext(t: OnDownloadGirthModel) {
                        // Downloaded girths are converted back from the upload model; the ones
                        // already stored are not inserted again.
                        t.data?.list?.forEach { GirthRepository.insertGirthMeasuredDataIfAbsent(GirthModelMapper.fromUploadModel(it)) }
                    }
                })
    }
}
