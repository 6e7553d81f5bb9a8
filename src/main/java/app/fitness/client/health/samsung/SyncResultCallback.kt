/*
 * Receives Samsung Health sync reports from SHealthSync and reacts only to sync status, logging
 * any status other than 1. The success, read-result and done callbacks have empty bodies.
 */
package app.fitness.client.health.samsung

import sdk.ble.common.utils.LogUtils as AppLogger
import com.samsung.android.sdk.healthdata.HealthData as SHealthRecord
import app.fitness.client.thirdparty.shealth.SHealthSync
import com.samsung.android.sdk.healthdata.HealthDataResolver

class SyncResultCallback internal constructor() : SHealthSync.Callback {
    override fun onSyncStatus(status: Int, datas: MutableList<SHealthRecord>?) {
        // 如果失败,则记录日志
        if (status != 1) {
            // The record list may be null, and the template then prints null.
            AppLogger.log("sHealth--sync--fail,status:$status,datas:$datas")
        }
    }

    override fun onSyncSuccess(status: Int, datas: MutableList<SHealthRecord>?) {
    }

    override fun onReadResult(datas: HealthDataResolver.ReadResult) {

    }

    override fun onSyncDone(status: Int, datas: MutableList<SHealthRecord>?) {

    }
}
