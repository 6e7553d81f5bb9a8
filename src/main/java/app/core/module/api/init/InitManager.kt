/*
 * At startup, subscribes on an io-scheduler thread to the server's notice settings and stores the
 * answer's JSON through SettingsStore. getNoticeConfig later reads it back as a NoticeConfig. init
 * returns at once, and nothing is saved until the answer arrives.
 */
package app.core.module.api.init

import app.base.main.data.remote.api.impl.AppInfoApiImpl
import app.core.module.data.config.store.SettingsStore
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.base.DefaultSubscriber
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers

/**
 * 启动时的初始化: 取服务器的最新通知配置并保存
 */
object InitManager {

    fun init() {
        // The subscription is not kept, so it cannot be cancelled.
        AppInfoApiImpl(ApiClient.getInstance()).fetchNotice()
                .subscribeOn(Schedulers.io())
                .subscribe(object : DefaultSubscriber<JsonObject>() {
                    override fun onNext(t: JsonObject) {
                        // The config is the answer's data object, or the answer itself.
                        val data = t.get("data")
                        SettingsStore().saveNoticeConfig(if (data != null && data.isJsonObject) data.asJsonObject else t)
                    }
                })
    }
}
