/*
 * Wraps user repository calls for the user screens, passing each result through UserModelMapper
 * where a UserModel is returned. All asynchronous methods end their chain with sendRequest from
 * BaseViewModel, while getUser reads synchronously. The mapper and repository are shared by every
 * method and, being var, can be swapped. registerUser and retrieve build their request params
 * themselves, combining mapper output, passwords routed through ParamUtils and values read from
 * stored preferences.
 */
package fitness.app.core.user.viewmodel

import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.UserModel

import java.util.Date

import fitness.app.core.common.base.viewmodel.BaseViewModel
import fitness.app.core.common.util.net.params.ParamUtils
import app.module.feature.common.util.storage.SpHelper as Prefs
import fitness.app.core.model.param.ParamItem
import fitness.app.core.user.mapper.UserModelMapper
import app.fitness.core.repository.user.UserRepository
import app.core.data.net.http.client.RequestParams

import io.reactivex.Observable

class UserViewModel : BaseViewModel() {

    var userModelMapper: UserModelMapper = UserModelMapper()
    var userRepository: UserRepository = UserRepository()

    /**
     * Unlike the other methods this runs at once, without sendRequest, and may yield null;
     * registerUser relies on that null to decide whether a user exists locally.
     */
    fun getUser(userId: Long): UserModel? = userModelMapper.transform(userRepository.getUser(userId))


    fun editUser(userModel: UserModel): Observable<UserModel> {
        return userRepository.editUser(userModelMapper.toUserParams(userModel), userModel.id)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }

    fun getSingleUser(userId: Long): Observable<UserModel> {
        return userRepository.getSingle(userId)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }

    fun editBaby(userModel: UserModel): Observable<UserModel> {
        return userRepository.editBaby(userModelMapper.toBabyParams(userModel), userModel.id)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }


    fun setGoalWeight(bean: UserGoalBean): Observable<UserModel> {
        return userRepository.setGoalWeight(bean)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }

    fun setGoalDate(userId: Long, date: Date): Observable<UserModel> {
        return userRepository.setGoalDate(userId, date)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }


    /**
     * The repository result is passed on unmapped here and in addUser, so callers get an
     * Observable of unknown element type.
     */
    fun acceptOrReject(message: String, serverId: Long, select: Int): Observable<*> {
        return userRepository.acceptOrReject(message, serverId, select)
                .sendRequest()
    }

    fun addUser(name: String): Observable<*> = userRepository.add(name)
            .sendRequest()


    fun modifyPassword(oldPwd: String, newPwd: String): Observable<Boolean> {
        return userRepository.modifyPassword(oldPwd, newPwd)
                // any non-null response counts as success
                .map { jsonObject -> jsonObject != null }
                .sendRequest()
    }


    fun registerUser(userModel: UserModel, password: String): Observable<UserModel> {
        // The mapper's params are built first, then the password is added on top of them through
        // ParamUtils rather than a plain put.
        var params = userModelMapper.toUserParams(userModel)
        ParamUtils.putPassword(params, password, null)
        // The lookup is by userModel.userId, while edit and baby calls send userModel.id;
        // b_user_id is included only when that lookup finds a user.
        if (getUser(userModel.userId) != null) {
            params.put("b_user_id", userModel.userId)
        }
        return userRepository.register(params)
                .map { userModelMapper.transform(it) }
                .sendRequest()
    }


    fun retrieve(index: Int, datas: List<ParamItem>): Observable<JsonObject> {
        var params = RequestParams()
        // 0 sends only the given items, 3 also adds the stored profile fields
        if (index != 0) {
            // Any nonzero index other than 3 stops after these two fields; for example, index 3
            // sends six stored fields before the items, index 1 sends two.
            params.put("email", Prefs.getString("key_user_email", ""))
            params.put("account_name", Prefs.getString("key_user_name", ""))
            if (index == 3) {
                params.put("gender", Prefs.getString("KEY_USER_GENDER", ""))
                params.put("birthday", Prefs.getString("KEY_USER_BIRTHDAY", ""))
                params.put("height", Prefs.getString("KEY_USER_HEIGHT", ""))
                params.put("weight", Prefs.getString("KEY_USER_WEIGHT", ""))
            }
        }

        // Items are put after the stored fields, and a password item takes the same ParamUtils
        // path as in registerUser instead of being sent as a plain value.
        datas.forEach { item ->
            val k = item.key
            val v = item.value
            if (k == "password") {
                ParamUtils.putPassword(params, v, null)
            } else {
                params.put(k, v)
            }
        }

        return userRepository.retrieve(params)
                .sendRequest()
    }

}
