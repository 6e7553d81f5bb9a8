/*
 * Wraps the scale-user endpoints of ScaleUserApi as Observables for creating, updating, listing,
 * deleting and unbinding users on a body-fat scale, and for fetching network settings and secret
 * keys. Each method passes the API Observable through the inherited prepareThread. Most then map
 * the JSON reply with a top-level mapper lambda, which checks the status code against
 * BaseRepository.SUCCESS_CODE and turns the reply into a bean, a Boolean or an Int. Only the two
 * user-list calls share parseScaleUsers.
 */
package brabelix.app.core.scale.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import io.reactivex.Observable
import app.fitness.core.data.network.base.BaseRepository
import brabelix.app.core.data.remote.net.api.ScaleUserApi

object ScaleUserRepository : BaseRepository() {

    /**
     * Created on the first API call, so nothing is built until the repository is used.
     */
    private val mApi:ScaleUserApi by lazy { ApiFactory() }
    private val mGson: Gson by lazy { Gson() }

    /**
     * Field names read from the "network" object by ApplyNetworkInfoMapper, which runs inside
     * ScaleUserRepository.run so it can use them unqualified.
     */
    const val SERVER_URL = "server_url"
    const val OTA_URL = "ota_url"
    const val SECRET_KEY = "secret_key"

    //---应用网关
    fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String): Observable<WspNetWorkInfoBean> {
        // On a non-success status the bean carries only errorMessage, and its URL and key fields
        // keep their defaults.
        return prepareThread<JsonObject>(mApi.applyNetworkInfo(scaleName, internalModel, mac))
                .map(ApplyNetworkInfoMapper)
    }

    /**
     * 创建体脂秤用户，上传用户及体脂秤信息
     */
    fun createWspScaleUser(json: String): Observable<Boolean> {
        return prepareThread<JsonObject>(mApi.createWspScaleUser(json))
                .map(CreateWspScaleUserMapper)
    }
    //--获取体脂秤待删除用户列表
    fun fetchWspNeedDeleteUsers(mac: String): Observable<ArrayList<OnScaleUserBean>> {
        // A null reply or any status other than "20000" yields an empty list, the same result as a
        // scale with no users to delete.
        return prepareThread<JsonObject>(mApi.fetchWspNeedDeleteUsers(mac))
                .map { obj ->
                    parseScaleUsers(obj)
                }
    }

    /**
     * 删除体脂秤的用户
     */
    fun deleteWspScaleUsers(scale_user_ids:String,mac: String): Observable<Boolean> {
        return prepareThread<JsonObject>(mApi.deleteWspScaleUsers(scale_user_ids,mac))
                .map(DeleteWspScaleUsersMapper)
    }

    /**
     * 获取体脂秤类型产品的用户
     */
    fun fetchWspScaleUsers(): Observable<ArrayList<OnScaleUserBean>> {
        return prepareThread<JsonObject>(mApi.fetchWspScaleUsers())
                .map { obj ->
                    parseScaleUsers(obj)
                }
    }


    /**
     * 获取秤对于当前用户的加密密钥
     */
    fun fetchWspSecretKey(userId: String,mac: String): Observable<Int> {
        // FetchWspSecretKeyMapper gives 0 for any non-success status, otherwise data.key.
        return prepareThread<JsonObject>(mApi.fetchWspSecretKey(userId,mac))
                .map(FetchWspSecretKeyMapper)
    }



    /**
     * 获取体脂秤下面的用户
     */
    fun getManageScaleUsers(mac: String): Observable<ManageScaleUserBean> {
        // No mapper runs here, so the result is whatever type the API call declares.
        return prepareThread<ManageScaleUserBean>(mApi.getManageScaleUsers(mac))
    }

    /**
     * 解绑秤用户
     */
    fun unbindScaleUser(mac:String,userId:String): Observable<JsonObject> {
        // The raw reply is returned, so callers must check status_code themselves.
        return prepareThread<JsonObject>(mApi.unbindScaleUser(mac,userId))
    }

    /**
     * 同步体脂秤密钥
     */
    fun updateSecretKey(scalesJson:String): Observable<Boolean> {
        return prepareThread<JsonObject>(mApi.updateSecretKey(scalesJson))
                .map(UpdateSecretKeyMapper)
    }

    /**
     * 更新体脂秤的用户及体脂秤信息
     */
    fun updateWspScaleUser(json:String): Observable<Boolean> {
        return prepareThread<JsonObject>(mApi.updateWspScaleUser(json))
                .map(UpdateWspScaleUserMapper)
    }

    /**
     * 解析远程秤用户数据
     */
    private fun parseScaleUsers(obj: JsonObject?): ArrayList<OnScaleUserBean> {
        // Compares against the literal "20000", not SUCCESS_CODE. If status_code is missing, get
        // returns null and asString throws, which ends the Observable with an error.
        if (obj != null && obj.get("status_code").asString=="20000") {
            val list = arrayListOf<OnScaleUserBean>()
            val array = obj.getAsJsonArray("scale_users")
            val size = array.size()
            // Keeps array order; a reply with two entries gives a two-item list. Every entry must
            // hold all five fields, or the asString or asInt call throws.
            for (index in 0 until size) {
                val scaleUser = OnScaleUserBean()
                val elt = array[index]
                val itemObj = elt.asJsonObject
                scaleUser.scaleUserId = itemObj["scale_user_id"].asString
                scaleUser.userId = itemObj["user_id"].asString
                scaleUser.mac = itemObj["mac"].asString
                scaleUser.index = itemObj["index"].asInt
                scaleUser.key = itemObj["key"].asInt
                list.add(scaleUser)
            }
            return list
        }
        return arrayListOf()
    }
}

/**
 * 应用网关mapper
 */
private val ApplyNetworkInfoMapper: (JsonObject) -> WspNetWorkInfoBean = { obj ->
    ScaleUserRepository.run {
        val netWorkInfoBean= WspNetWorkInfoBean()
        // On success the path read is data.network.{server_url, ota_url, secret_key}.
        if (obj[BaseRepository.STATUS_CODE].asString==BaseRepository.SUCCESS_CODE) {
            val data = obj.getAsJsonObject(BaseRepository.DATA)
            val netWork = data.getAsJsonObject("network")

            netWorkInfoBean.serverUrl=netWork[SERVER_URL].asString
            netWorkInfoBean.otaUrl= netWork[OTA_URL].asString
            netWorkInfoBean.secret_key=netWork[SECRET_KEY].asString
        } else {
            // The status code is read again as an Int for errorMessage, so a non-numeric code
            // throws here.
            netWorkInfoBean.errorMessage= ScaleUserRepository.errorMessage(obj[BaseRepository.STATUS_CODE].asInt)
        }
        netWorkInfoBean
    }
}

/**
 * 上传wsp用户mapper
 */
private val CreateWspScaleUserMapper:(JsonObject)->Boolean = { obj->
    when(obj[BaseRepository.STATUS_CODE].asString) {
        // Any other status code, including an error code, maps to false rather than an error.
        BaseRepository.SUCCESS_CODE -> true
        else -> false
    }
}

/**
 * wsp删除用户mapper
 */
private val DeleteWspScaleUsersMapper:(JsonObject)->Boolean = { obj->
    when(obj[BaseRepository.STATUS_CODE].asString) {
        BaseRepository.SUCCESS_CODE -> true
        else -> false
    }
}

/**
 * wsp更新密钥mapper
 */
private val UpdateSecretKeyMapper:(JsonObject)->Boolean = { obj->
    ScaleUserRepository.run {
        // Same success check as the other Boolean mappers; run only supplies the repository scope.
        when(obj[BaseRepository.STATUS_CODE].asString) {
            BaseRepository.SUCCESS_CODE -> true
            else -> false
        }
    }
}

/**
 * wsp更新用户信息mapper
 */
private val UpdateWspScaleUserMapper:(JsonObject)->Boolean = { obj->
    ScaleUserRepository.run {
        // Success means true; every other status code means false.
        when(obj[BaseRepository.STATUS_CODE].asString) {
            BaseRepository.SUCCESS_CODE -> true
            else -> false
        }
    }
}

/**
 * wsp提取密钥mapper
 */
private val FetchWspSecretKeyMapper:(JsonObject)->Int = { obj->
    ScaleUserRepository.run {
        when(obj[BaseRepository.STATUS_CODE].asString) {
            // The key is read from data.key. It must be numeric, or asInt throws.
            BaseRepository.SUCCESS_CODE -> obj[BaseRepository.DATA].asJsonObject["key"].asInt
            else -> 0
        }
    }
}
