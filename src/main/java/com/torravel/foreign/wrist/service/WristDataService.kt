/*
 * Keeps wristband records in step between local storage and a server, picking a download or an
 * upload from the flag given to execute. A download reads per-user begin and end times from shared
 * preferences, asks the server for that range, stores the batch and asks for the next page while
 * batches come back full. Once a batch is short, it clears the saved end time and saves the
 * current time as the next begin time. An upload sends unsynced local records with times in
 * seconds, then writes the server ids back with times in milliseconds. All network calls are
 * asynchronous subscriptions, and failures are only logged.
 */
package com.torravel.foreign.wrist.service

import android.content.Context

import com.torravel.foreign.wrist.bean.WristbandBean as OnWristBandListBean

import java.util.Date

import app.main.common.util.time.date.DateUtils
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.core.data.wrist.mapper.WristDataConverter
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataDao
import app.main.feature.net.wrist.service.WristDataService as WristApi

object WristDataService {
    private const val TAG = "WristDataService"
    private const val JOB_ID = 10004
    private const val ACTION_WRIST_START_SYNC_DATA = "action_wrist_start_sync_data"
    private const val EXTRA_WRIST_FLAG = "extra_flag"
    /**
     * A batch of this size or more makes fetchData call fetchHistory again for the next page.
     */
    private const val DATA_LIMIT_SIZE = 300
    const val EXTRA_WRIST_FLAG_SYNC = 0
    const val EXTRA_WRIST_FLAG_UPLOAD = 1

    private val mApi by lazy { WristApi() }

    private val spHelper by lazy {
        SpHelper.getInstance()
    }

    @JvmStatic
    fun execute(context: Context, flag: Int) {

        // Any flag other than the two constants falls through and does nothing.
        when (flag) {
            EXTRA_WRIST_FLAG_SYNC -> {
                fetchHistory()
            }
            EXTRA_WRIST_FLAG_UPLOAD -> {
                uploadHistory()
            }
        }
    }

    private fun fetchData(userId: String, beginTime: Long?, endTime: Long?) {
        LogUtils.d(TAG, "从服务器拉取手环数据")
        mApi.getWristData(userId, beginTime, endTime)
                .subscribe({
                    LogUtils.d(TAG, "从服务器拉取手环数据成功--$it")
                    WristDataDao.insertData(userId, it.wristbands as ArrayList<OnWristBandListBean.DataItem>)
                    // The batch end time is saved before the size check, so a follow-up
                    // fetchHistory call can read it as its end time.
                    spHelper.getEditor().putLong("key_history_end_time$userId", it.endTime).commit()

                    // a full batch means the server may still hold more data
                    if (it.wristbands.size >= DATA_LIMIT_SIZE) {
                        LogUtils.d(TAG, "继续同步手环数据--本次同步到：${DateUtils.formatDateTime(Date(it.endTime * 1000))}")
                        fetchHistory()
                    } else {
                        LogUtils.d(TAG, "手环数据已全部拉取--当前时间:${DateUtils.getCurrentTimeString()}")
                        // Clearing the end time and saving now, in milliseconds, as the begin time
                        // means the next sync asks only for data after this point.
                        spHelper.getEditor().putLong("key_history_end_time$userId", 0L).commit()
                        spHelper.getEditor().putLong("key_history_begin_time$userId", DateUtils.getCurrentTime()).commit()
                    }

                }, {
                    LogUtils.d(TAG, "从服务器拉取手环数据失败--$it")
                })

    }

    private fun fetchHistory() {
        // With no current user, nothing is fetched and no time keys are read.
        val userId = com.torravel.foreign.user.model.CurUser.getCurrentUser()?.userId ?: return

        val beginTime = spHelper.getLong("key_history_begin_time$userId", 0L)
        val endTime = spHelper.getLong("key_history_end_time$userId", 0L)
        // With neither time saved, nothing is bounded. With only an end time, paging resumes from
        // it. With a begin time, the range runs from the saved begin time up to now (saved in
        // milliseconds, sent in seconds).
        when {
            endTime == 0L && beginTime == 0L -> fetchData(userId.toString(), null, null)
            beginTime == 0L -> fetchData(userId.toString(), null, endTime)
            else -> run {
                fetchData(userId.toString(), beginTime / 1000, DateUtils.getCurrentTime() / 1000)
            }
        }


    }

    private fun uploadHistory() {
        val userId = com.torravel.foreign.user.model.CurUser.getCurrentUser()!!.userId
        val userIdStr = userId.toString()
        val wristData = WristDataDao.getUnsyncedList(userIdStr)

        if (!wristData.isEmpty()) {
            LogUtils.d(TAG, "上传手环数据到服务器: ${wristData.size}----$wristData")

            wristData.forEachIndexed { index, it ->
                LogUtils.d(TAG, "处理前离线数据时间戳: day_time_stamp:" + it.dayTimeStamp + "--sleepStartTime:${it.sleepStartTime}--sleepEndTime:${it.sleepEndTime}")
                // The index lookup gives the same object as it, so the records in wristData are
                // changed in place before conversion.
                val model = wristData[index]
                // timestamps are uploaded in seconds
                model.dayTimeStamp = model.dayTimeStamp / 1000
                model.sleepStartTime = model.sleepStartTime / 1000
                model.sleepEndTime = model.sleepEndTime / 1000
            }

            // Conversion runs after the division, so the upload models already carry times in
            // seconds.
            val models = wristData.map { WristDataConverter.toUploadModel(it) }

            mApi.uploadOfflineData(userIdStr, models).subscribe({

                LogUtils.d(TAG, "上传手环数据到服务器成功--$it")

                // Returned ids are matched to models by position, so the server must return one id
                // per model in the same order.
                val ids = it.ids
                models.forEachIndexed { index, m ->
                    m.id = ids[index]
                    // Times are turned back into milliseconds before the local update, for example
                    // 86400 seconds becomes 86400000.
                    m.dayTimeStamp = m.dayTimeStamp * 1000
                    m.sleepStartTime = m.sleepStartTime * 1000
                    m.sleepEndTime = m.sleepEndTime * 1000
                    WristDataDao.updateInfo(userId, WristDataConverter.fromUploadModel(m))
                }
            }, {
                LogUtils.d(TAG, "上传手环数据到服务器失败--$it")
            })
        }
    }
}
