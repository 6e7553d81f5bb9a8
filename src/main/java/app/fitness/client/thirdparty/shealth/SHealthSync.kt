/*
 * Only declares Callback, through which a health-data sync reports status, success, a raw read
 * result and completion; three of its methods carry the record list, which may be null.
 */
package app.fitness.client.thirdparty.shealth

import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver

/**
 * 三星健康数据同步
 */
class SHealthSync {

    /** 同步的结果, status 为 1 时成功; datas 是这次同步的记录 */
    interface Callback {
        fun onSyncStatus(status: Int, datas: MutableList<HealthData>?)

        fun onSyncSuccess(status: Int, datas: MutableList<HealthData>?)

        fun onReadResult(datas: HealthDataResolver.ReadResult)

        fun onSyncDone(status: Int, datas: MutableList<HealthData>?)
    }
}
