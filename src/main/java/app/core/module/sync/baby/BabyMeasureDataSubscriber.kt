/*
 * Processes one downloaded batch of baby measurement data for a user. It first saves the batch's
 * update time in per-user preferences, then deletes the listed records, then saves the returned
 * ones. A finishFlag of 1 sends a local broadcast; any other value starts another
 * BabyMeasureDataSync round.
 */
package app.core.module.sync.baby

import android.content.Context
import android.content.Intent

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean

import app.core.module.data.db.dao.BabyMeasureDataDao
import app.module.feature.common.util.storage.SpHelper as RecordTimePrefs
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0.BabyMeasureMapper as BabyMeasureDataMapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BabyMeasureDataSubscriber 
(private val userId: Long, 
private val context: Context) : BaseSubscriber<DownloadBabyMeasureDataBean>(){
    override fun onNext(bean: DownloadBabyMeasureDataBean) {
        super.onNext(bean)
        //保存本次下载的更新时间
        RecordTimePrefs.saveValue("user_has_get_baby_record_time", bean.lastUpdatedAt, userId, 1)
        //删除已删除的称重记录
        bean.deletedGrowthRecordIds.forEach {
            BabyMeasureDataDao.delete(userId, it)
        }
        // A null growthRecords list is skipped. Deletions run first, so an id that is both deleted
        // and returned in the same bean ends up saved.
        bean.growthRecords?.forEach {
            val measureData=BabyMeasureDataMapper.toEntity(it)
            // Each stored record gets sync status 1 and data status 1 before it is saved.
            measureData.setSyncStatus(1)
            measureData.setDataStatus(1)
            BabyMeasureDataDao.save(measureData)
        }

        if(bean.finishFlag == 1){
            //同步完成
            val intent=Intent("broadcast_baby_measure_data_update")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }else{
            // This calls the sync again with the same user and context, so the loop stops only
            // when a bean arrives with finishFlag 1.
            BabyMeasureDataSync.syncBabyMeasureData(userId,context)
        }
    }
}
