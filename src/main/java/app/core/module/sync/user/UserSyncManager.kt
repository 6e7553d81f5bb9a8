package app.core.module.sync.user

import android.content.Context
import app.core.data.measure.store.MeasuredDataStore
import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import app.main.module.domain.user.LoginCase
import app.module.core.repository.measure.MeasuredDataOnSubscribe
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.measure.dao.MeasuredDataResult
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
            if (response != null && response.get("status_code")?.asString == "20000") {
                LoginCase.signIn(response, UserModelMapper())
                emitter.onNext(true)
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe(DefaultSubscriber<Boolean>())
    }

    /** 下载用户的测量记录并保存 */
    fun syncUserData(userId: Long, context: Context) {
        Observable.create(MeasuredDataOnSubscribe<Any>(userId, null, null))
                .subscribeOn(Schedulers.io())
                .subscribe(object : DefaultSubscriber<MeasuredDataResult>() {
                    override fun onNext(t: MeasuredDataResult) {
                        t.data?.list?.forEach { MeasuredDataStore.saveMeasuredDataModel(context, it) }
                    }
                })
    }
}
