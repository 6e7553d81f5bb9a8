/*
 * Saves a weight reading as a record, then passes the record's timestamp to updateRecord, which
 * may copy the weight onto the user. The login state picks the factory's time argument and the
 * record's sync flag.
 */
package app.scale.core.module.weight

import java.util.Date

import app.fitness.core.repository.user.UserRepository
import app.scale.core.data.user.repository.WeightRecordRepository
import app.main.common.util.time.date.DateUtils
import app.scale.core.domain.weight.WeightRecordFactory

/**
 * 体重记录存储管理，提供两个方法
 * 1.保存体重
 * 2.更新用户的最新体重
 */
object WeightRecordManager {
    private val mUserRepository by lazy { UserRepository() }


    fun saveWeight(userId: Long, weight: Float) {
        // 登录与未登录时记录的时间戳和标记不同
        if (mUserRepository.isLoggedIn()) {
            val record = WeightRecordFactory.create(userId, weight, 0L)
            record.setStatus(0)
            record.setSyncFlag(1)
            WeightRecordRepository.saveRecord(record)
            // Date takes milliseconds, so the stored timestamp is scaled by 1000 here.
            updateRecord(userId, weight, record.getTimestamp() * 1000L)
        } else {
            val record = WeightRecordFactory.create(userId, weight, System.currentTimeMillis())
            record.setStatus(0)
            record.setSyncFlag(0)
            WeightRecordRepository.saveRecord(record)
            updateRecord(userId, weight, record.getTimestamp() * 1000L)
        }
    }

    /**
     * 更新用户的最新体重
     * 仅当时间不早于上次记录当天零点时更新
     */
    fun updateRecord(userId: Long, weight: Float, timeStamp: Long) {
        // Zero or negative readings never change the user, and a null user is skipped.
        if (weight <= 0) return
        val userModel = mUserRepository.getUser(userId)
        if (userModel != null) {
            val date = userModel.getWeightDate() ?: Date()
            val time0 = DateUtils.getZeroTimeStamp(date)
            // For example, with a last weight date at 14:00, a 09:00 reading that same day
            // updates, but the previous evening's does not.
            if (timeStamp >= time0) {
                userModel.setWeight(weight)
                userModel.setWeightDate(Date(timeStamp))
                mUserRepository.saveUser(userModel)
            }
        }
    }
}
