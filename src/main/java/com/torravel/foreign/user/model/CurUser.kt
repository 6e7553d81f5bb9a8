package com.torravel.foreign.user.model

import app.module.feature.common.util.storage.SpHelper

/**
 * The user whose data the screens show: the member chosen last ("current_user_id"), or the
 * logged-in account.
 */
object CurUser {

    private const val KEY_CURRENT_USER_ID = "current_user_id"

    private var cached: UserModel? = null

    val instance: CurUser
        @JvmName("instance") get() = this

    val curUser: UserModel?
        @JvmName("curUser") get() = getCurUser()

    @JvmStatic
    fun getCurUser(): UserModel? = cached ?: refresh()

    @JvmStatic
    fun currentUser(): UserModel? = getCurUser()

    @JvmStatic
    fun getCurrentUser(): UserModel? = getCurUser()

    /** Reads the current user again from the database. */
    @JvmStatic
    fun refresh(): UserModel? {
        val userId = SpHelper.getLong(KEY_CURRENT_USER_ID, 0L)
        cached = (if (userId != 0L) UserStore.findUser(userId) else null) ?: UserStore.getLoginUser()
        return cached
    }

    @JvmStatic
    fun updateCurrentUser(user: UserModel?) {
        SpHelper.put(KEY_CURRENT_USER_ID, user?.userId ?: 0L, 0L, 1)
        cached = user
    }
}
