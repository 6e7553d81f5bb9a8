/*
 * Receives SHealthManager result callbacks and acts only on sync results, logging them when they
 * fail; insert, delete and read results are accepted and ignored.
 */
package app.fitness.client.feature.sync

import com.samsung.android.sdk.healthdata.HealthDataResolver
import app.fitness.client.common.util.log.AppLogger
import app.fitness.client.shealth.data.HealthRecord
import app.fitness.client.shealth.data.SHealthManager.ResultListener

class SyncCallback : ResultListener {
    override fun onInsertResult(statusCode: Int, datas: MutableList<HealthRecord>?) {

    }

    override fun onDeleteResult(statusCode: Int, datas: MutableList<HealthRecord>?) {

    }

    override fun onSyncResult(statusCode: Int, datas: MutableList<HealthRecord>?) {
        // 1 is the success status
        if (statusCode != 1) {
            // Logs the status along with the whole record list, which prints as "null" when no
            // list was passed.
            AppLogger.log("sHealth--sync--fail,status:${statusCode},datas:$datas")
        }
    }

    override fun onReadResult(datas: HealthDataResolver.ReadResult) {
    }

}
