/*
 * Returns UserStore's users in a new ArrayList, so changing it leaves the source alone.
 */
package app.scale.core.user.usecase

import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserStore

/**
 * 本机保存的用户(主账号及其成员)
 */
class UserListCase {
    fun userList(): List<UserModel> = ArrayList(UserStore.getUsers())
}
