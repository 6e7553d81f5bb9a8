/*
 * Sends local growth records to the server and replaces them with the server's copy.
 * syncBabyMeasureData reads the user's unsynced records and maps them to upload beans.
 * uploadGrowthRecords runs GrowthRecordsOnSubscribe on them with BaseRepository's schedulers. When
 * the reply carries growthRecords, the sent local rows are deleted before
 * BabyMeasureDataSubscriber gets the reply.
 */
package app.core.module.sync.baby

import android.content.Context
import app.core.module.data.db.dao.BabyMeasureDataDao
import app.core.net.base.http.client.ApiConfig
import app.fitness.core.data.network.base.BaseRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0.BabyMeasureMapper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import io.reactivex.Observable

/**
 * 宝宝成长记录与服务器同步: 上传未上传的记录, 服务器回复该用户的记录及已删除的记录 id
 */
object BabyMeasureDataSync : BaseRepository() {

    val api: ApiClient get() = ApiClient.getInstance()

    val syncUrl: String get() = ApiConfig.mainUrl + "growth_records/sync_growth_records"

    /**
     * toMutableList hands the subscribe source its own new list.
     */
    fun uploadGrowthRecords(records: List<UploadBabyMeasureDataBean>): Observable<DownloadBabyMeasureDataBean> =
            applySchedulers(Observable.create(GrowthRecordsOnSubscribe(records.toMutableList())))

    /**
     * 一轮同步; 服务器回复了记录后, 已上传的本地记录由服务器上的那一份代替
     */
    fun syncBabyMeasureData(userId: Long, context: Context) {
        // Only the records sent in this round are replaced; ones added meanwhile wait for the next.
        val unsynced = BabyMeasureDataDao.getUnsyncedRecords(userId)
        val records = unsynced.map { BabyMeasureMapper.toUploadBean(it) }
        // doOnNext runs before the subscriber's onNext, so the sent rows are already gone when the
        // reply is handled. A reply without growthRecords leaves them in place.
        uploadGrowthRecords(records)
                .doOnNext { if (it.growthRecords != null) BabyMeasureDataDao.deleteRecords(unsynced) }
                .subscribe(BabyMeasureDataSubscriber(userId, context))
    }
}
