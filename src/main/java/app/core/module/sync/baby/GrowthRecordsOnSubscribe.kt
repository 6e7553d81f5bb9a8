package app.core.module.sync.baby

import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean

import app.core.module.data.net.http.HttpParams
import app.client.common.domain.base.net.api.ApiUrls as JsonUtils
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0O0
import brabelixOmegafit00oO.brabelix0Omegafitmegafito.OooO0OO

class GrowthRecordsOnSubscribe<T>(private val growthRecords: MutableList<T>) : OooO0OO<DownloadBabyMeasureDataBean> {
    /**
     * Emits exactly one parsed response, then completes. If the emitter is null, the request still
     * runs but nothing is delivered.
     */
    override fun brabelix0Omegafitmegafito(emitter: OooO0O0<DownloadBabyMeasureDataBean>?) {
        val paramMap= HttpParams()
        val gson= JsonUtils
        paramMap.put("growth_records",gson.toJson(growthRecords))
        val syncManager= BabyMeasureDataSync
        val result= syncManager.api.post(syncManager.syncUrl, paramMap)
        val bean= gson.fromJson<DownloadBabyMeasureDataBean>(result, DownloadBabyMeasureDataBean::class.java)
        emitter?.onNext(bean)
        emitter?.onComplete()
    }

}
