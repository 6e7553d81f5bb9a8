/*
 * Records, for each user, whether the policy was accepted, in SpHelper storage keyed by user id.
 */
package app.shared.core.base.user.manager

import app.module.feature.common.util.storage.SpHelper
import com.torravel.foreign.user.model.UserManager

/**
 * 用户是否同意了隐私政策, 按用户保存
 */
object PolicyManager {

    private const val KEY_POLICY_ACCEPTED = "key_policy_accepted"

    fun isAccepted(): Boolean {
        // With no signed-in user the answer is false, whatever was stored.
        val user = UserManager.getCurrentUser() ?: return false
        return SpHelper.getBoolean(KEY_POLICY_ACCEPTED, false, user.userId)
    }

    /**
     * Writes for the given user id rather than the current user, and flag passes through to
     * SpHelper unchanged.
     */
    fun setAccepted(userId: Long, accepted: Boolean, flag: Int) {
        SpHelper.put(KEY_POLICY_ACCEPTED, accepted, userId, flag)
    }
}
