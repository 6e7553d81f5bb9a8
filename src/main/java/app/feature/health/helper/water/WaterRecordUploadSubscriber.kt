/*
 * Handles the server reply to uploading a fixed list of water records. On success it copies the
 * returned server ids onto those same records, marks them uploaded and stores them through the
 * DAO. On failure it only logs the error.
 */
package app.feature.health.helper.water

import sdk.ble.common.utils.LogUtils
import app.feature.health.data.db.water.WaterRecordDao
import com.torravel.foreign.water.bean.WaterRecord

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.water.bean.OnUploadWaterRecordBean

internal class WaterRecordUploadSubscriber (
    private val list: List<WaterRecord>
) : BaseSubscriber<OnUploadWaterRecordBean>() {
    override fun onNext(t: OnUploadWaterRecordBean) {
        super.onNext(t)
        LogUtils.d("WaterRecordHelper", "上传饮水记录成功")
        // Each uploaded record takes the server id at its own index, gets status 1 and is saved again
        t.serverIds()?.let { ids ->
            list.forEachIndexed { index, record ->
                record.apply {
                    // The ids must be at least as many as the records, since each index is read
                    // directly.
                    serverId = ids[index]
                    setUploadStatus(1)
                    WaterRecordDao.save(this)
                }
            }
        }

    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        // No record is changed or saved here, so failed records keep their earlier upload status.
        LogUtils.d("WaterRecordHelper", "上传饮水记录失败----${e?.localizedMessage}")
    }

}
