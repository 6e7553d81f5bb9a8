package com.torravel.foreign.user.model

import android.content.Context
import app.module.feature.common.util.storage.SpHelper

/**
 * Login state: a session key from the server and the logged-in account in the database.
 */
class UserManager {

    companion object {

        private const val KEY_SESSION = "session_key"

        @JvmStatic
        fun isLoggedIn(): Boolean = getSessionKey().isNotEmpty() && UserStore.getLoginUser() != null

        @JvmStatic
        fun getSessionKey(): String = SpHelper.getString(KEY_SESSION, "", 0L)

        @JvmStatic
        fun loadCurrentUser(): UserModel? = CurUser.refresh()

        @JvmStatic
        fun getCurrentUser(): UserModel? = CurUser.getCurUser()

        @JvmStatic
        fun currentUser(): UserModel? = CurUser.getCurUser()

        /** Keeps the signed-in account and its session; it becomes the current user. */
        @JvmStatic
        fun login(user: UserModel, sessionKey: String) {
            user.userType = UserModel.TYPE_MASTER
            UserStore.clear()
            UserStore.saveUser(user)
            SpHelper.put(KEY_SESSION, sessionKey, 0L, 1)
            SpHelper.put("login_account", user.account, 0L, 1)
            CurUser.updateCurrentUser(user)
        }

        /** Keeps the session key that requests carry; null or empty forgets it. */
        @JvmStatic
        fun setSession(sessionKey: String?) {
            if (sessionKey.isNullOrEmpty()) SpHelper.remove(KEY_SESSION) else SpHelper.put(KEY_SESSION, sessionKey, 0L, 1)
        }

        /** Forgets the session and the account's users. */
        @JvmStatic
        fun logout(context: Context?) {
            SpHelper.remove(KEY_SESSION)
            UserStore.clear()
            CurUser.updateCurrentUser(null)
        }
    }
}
