package com.torravel.foreign.user.model

import app.core.data.common.db.manager.DaoManager
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.domain.user.dao.UserModelDao

/**
 * The users kept in the database: the logged-in account (master) and its members.
 */
object UserStore {

    private val dao: UserModelDao get() = DaoManager.userModelDao

    val curUser: UserModel?
        @JvmName("curUser") get() = CurUser.getCurUser()

    @JvmStatic
    fun getCurrentUser(): UserModel? = CurUser.getCurUser()

    @JvmStatic
    fun refresh(): UserModel? = CurUser.refresh()

    /** The account that is logged in, null for a tourist. */
    @JvmStatic
    fun getLoginUser(): UserModel? = dao.queryBuilder()
            .where(UserModelDao.Properties.UserType.eq(UserModel.TYPE_MASTER)).limit(1).unique()

    @JvmStatic
    fun getMasterUser(): UserModel? = getLoginUser()

    @JvmStatic
    fun findUser(userId: Long): UserModel? = dao.queryBuilder()
            .where(UserModelDao.Properties.UserId.eq(userId)).limit(1).unique()

    @JvmStatic
    fun getUsers(): List<UserModel> = dao.loadAll()

    /** Inserts the user, or replaces the row that has the same server user id. */
    @JvmStatic
    fun saveUser(user: UserModel) {
        user.id = findUser(user.userId)?.id
        dao.insertOrReplace(user)
    }

    /** Whether the logged-in account is the build's default account (FeatureFlags names none: never). */
    @JvmStatic
    fun isDefaultAccount(): Boolean {
        val account = FeatureFlags.getDefaultAccount()
        return account.isNotEmpty() && account == getLoginUser()?.account
    }

    @JvmStatic
    fun clear() {
        dao.deleteAll()
    }
}
