/*
 * Keeps a baby's profile height at its newest measured value; the repository is built on first
 * use.
 */
package app.core.main.baby.data

import app.fitness.core.repository.user.UserRepository

/**
 * 宝宝的最新记录: 保存在宝宝(家庭成员)的用户资料上
 */
object BabyDataManager {

    private val userRepository by lazy { UserRepository() }

    /**
     * 更新宝宝的最新身高; 0 表示本次未测身高, 不更新. time 为记录时间(毫秒), 用户资料不存身高的时间
     */
    fun updateLatestRecord(userId: Long, height: Float, time: Long) {
        if (height <= 0) return
        // An unknown user ends the call without saving.
        val user = userRepository.getUser(userId) ?: return
        user.height = height
        userRepository.saveUser(user)
    }
}
