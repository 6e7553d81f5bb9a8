/*
 * Uploads a list of growth records inside an RxJava subscription. The records are serialized to
 * JSON under "growth_records" and posted to BabyMeasureDataSync's sync URL. The reply is parsed
 * into one DownloadBabyMeasureDataBean, which is emitted before completing.
 */
package app.core.module.sync.baby

import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean

import app.core.data.net.http.client.RequestParams as HttpParams
import app.client.common.domain.base.net.api.ApiUrls as JsonUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class GrowthRecordsOnSubscribe<T>(private val growthRecords: MutableList<T>) : ObservableOnSubscribe<DownloadBabyMeasureDataBean> {
    override fun subscribe(emitter: ObservableEmitter<DownloadBabyMeasureDataBean>) {
        val paramMap= HttpParams()
        val gson= JsonUtils
        paramMap.put("growth_records",gson.toJson(growthRecords))
        val syncManager= BabyMeasureDataSync
        // The post blocks on the subscribing thread, and the bean is emitted only after the reply
        // arrives.
        val result= syncManager.api.post(syncManager.syncUrl, paramMap)
        val bean= gson.fromJson<DownloadBabyMeasureDataBean>(result, DownloadBabyMeasureDataBean::class.java)
        emitter?.onNext(bean)
        emitter?.onComplete()
    }

}
