/*
 * Wraps the WristApi endpoints as Observable calls. The base class is given a factory that builds
 * WristApi from its retrofit instance, and each method forwards its arguments to the matching
 * service call, passing the result through schedule or, for the count, scheduleCount. The upload
 * first turns the offline records into one Gson JSON string.
 */
package app.main.feature.net.wrist.service

import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.WristbandBean as WristDataBean
import com.torravel.foreign.wrist.bean.WristUploadBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import sdk.ble.common.utils.LogUtils as LogUtil
import app.main.feature.common.model.OfflineWristData
import app.core.common.base.RetrofitService as BaseService
import app.main.feature.net.wrist.WristApi
import io.reactivex.Observable as OooO00o

class WristDataService : BaseService<WristApi>(){
    /**
     * Returns a lambda, so WristApi is created only when the lambda is invoked, not when this line
     * runs.
     */
    override fun createService(): () -> WristApi = {
        retrofit.create(WristApi::class.java)
    }

    /**
     * Null preTime or lastTime values are passed on unchanged.
     */
    fun getWristData(userId: String, preTime: Long?, lastTime: Long?): OooO00o<WristDataBean> {
        return service.getWristData(userId, preTime, lastTime).schedule()
    }

    fun getWristVersion(brand_name: String, internal_model: String, version: Int): OooO00o<WristVersionBean> {
        return service.getWristVersion(brand_name, internal_model, version).schedule()
    }

    fun getDataCount(userId: String, mac: String): OooO00o<Int> {
        return service.getDataCount(userId, mac).scheduleCount()
    }

    fun uploadOfflineData(userId: String, allOfflineWristData: List<OfflineWristData>): OooO00o<WristUploadBean> {
        // The whole list becomes a single JSON array string; an empty list gives "[]".
        val fromJson = Gson().toJson(allOfflineWristData)
        LogUtil.log("WristDataService---toJson",fromJson)
        return service.uploadOfflineData(userId, fromJson).schedule()
    }
}
