/*
 * Keeps device-related state as a singleton presenter. It builds JSON request bodies that describe
 * devices by type, internal model and update stamp, asks the server for device info and brand
 * adverts, and answers questions about the bound devices, such as their brand or type and whether
 * a new one may connect. updateBrandSwitch stores the brand under key_show_brand_mall for the
 * current user, and loadAdverts later reads that same key, so the brand switch must be updated
 * before adverts can be fetched. Advert banners and per-position flags live in two shared
 * collections. Network results arrive through applySchedulers subscriptions, so callers see them
 * only after a request completes.
 */
package app.scale.main.device.sync

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.measure.bean.AdvertListBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.CurUser

import kotlin.o00O00O.megafitOOoo0o
import kotlin.o00O0OOO.megafitOOmegafitOO

import app.scale.main.data.base.presenter.BasePresenter
import app.scale.main.data.base.util.json.JsonHelper
import app.scale.main.data.db.repository.DeviceInfoRepository
import app.scale.main.data.db.repository.TorraVelDeviceRepository
import app.scale.main.data.user.repository.UserRepository
import app.scale.main.data.util.log.LogHelper
import app.scale.main.data.util.prefs.SpHelper
import app.scale.main.data.util.text.TextHelper
import app.scale.main.device.ble.BleCase
import app.scale.main.member.current.SelectedUser

/**
 * 设备同步管理器
 */
object DeviceSyncManager : BasePresenter() {

    /**
     * Position keys for mAdvertStatusList; initAdvertStatus sets only the girth and device
     * positions, so the store home key stays absent unless it is written elsewhere.
     */
    const val ADVERT_STORE_HOME_POSITION = 1
    const val ADVERT_GIRTH_POSITION = 2
    const val ADVERT_DEVICE_POSITION = 3

    /**
     * Banner list that loadAdverts replaces wholesale on success and clears when no brand is
     * stored; a failed request leaves the previous banners in place.
     */
    val mAdvertDataList = ArrayList<AdvertBean>()
    var mAdvertStatusList = HashMap<Int, Boolean>()

    /**
     * Created lazily on first use and shared by every method of this singleton, so all callers
     * work with the same repository and BLE case.
     */
    val deviceInfoRepository: DeviceInfoRepository by lazy { DeviceInfoRepository() }
    val bleCase: BleCase by lazy { BleCase() }
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val mTorraVelDeviceRepository: TorraVelDeviceRepository by lazy { TorraVelDeviceRepository() }

    /** 取排序后第一个设备的品牌名 */
    private fun firstBandName(): String {
        // Special devices are dropped before the list is passed, with an orderIndex comparator, to
        // megafitOOoo0o.o00o00o; the result is the bandName at index 0 afterwards, or an empty
        // string when no ordinary device remains.
        val list = bleCase.allDevice.filterTo(ArrayList<TorraVelDeviceModel>()) { !it.isSpecialDevice() }
        megafitOOoo0o.o00o00o(list, compareBy<TorraVelDeviceModel> { it.orderIndex })
        return if (list.isNotEmpty()) list[0].deviceInfo.bandName else ""
    }

    /** 全量设备列表 */
    private fun allDevices(): List<TorraVelDeviceModel> {
        return bleCase.allDevice
    }

    /** 根据3个字段构建上传参数 */
    fun buildDeviceParams(deviceType: Int, internalModel: String, updatedStamp: Long): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("device_type", deviceType)
            put("internal_model", internalModel)
            put("updated_stamp", updatedStamp)
        }
    }

    /** 按型号构建上传参数 */
    fun buildModelParams(internalModel: String, updatedStamp: Long): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("internal_model", internalModel)
            put("updated_stamp", updatedStamp)
        }
    }

    /** 将单个参数列表序列化为JSON */
    fun toJsonDeviceParams(deviceType: Int, internalModel: String, updatedStamp: Long): String {
        // The single entry is wrapped in a list, so the JSON is an array of one object, the same
        // array shape as the multi-entry bodies below.
        return ArrayList<Map<String, Any>>().apply { add(buildDeviceParams(deviceType, internalModel, updatedStamp)) }.let { GsonBuilder().create().toJson(it) }
    }

    /** 将单个按型号参数列表序列化为JSON */
    fun toJsonModelParams(internalModel: String, updatedStamp: Long): String {
        return ArrayList<Map<String, Any>>().apply { add(buildModelParams(internalModel, updatedStamp)) }.let { GsonBuilder().create().toJson(it) }
    }

    /** 将 InternalModel→DeviceType 映射转为JSON（只传model和type，timestamp全部上传0） */
    fun toJsonFromMap(map: Map<String, Int>): String {
        // Each map entry becomes one object, with its key as internal_model and its value as
        // device_type; for example, M1 mapped to 2 yields an array holding one object with
        // device_type 2, internal_model M1 and updated_stamp 0. An empty map yields an empty JSON
        // array.
        return ArrayList<Map<String, Any>>().apply {
            map.entries.forEach { e ->
                add(buildDeviceParams(e.value, e.key, 0))
            }
        }.let {
            GsonBuilder().create().toJson(it)
        }
    }

    /** 初始化广告状态表 */
    fun initAdvertStatus() {
        // Only positions 2 and 3 are switched on; entries for other keys are left untouched.
        mAdvertStatusList[ADVERT_GIRTH_POSITION] = true
        mAdvertStatusList[ADVERT_DEVICE_POSITION] = true
    }

    /** 从服务器拉取品牌广告数据 */
    fun loadAdverts() {
        // With no current user nothing happens at all; the brand is read from the per-user
        // preference that updateBrandSwitch writes.
        val user = CurUser.getCurUser()
        if (user != null) {
            val brandName = SpHelper.getString("key_show_brand_mall", "", user.userId)
            // An empty brand means the switch is off, so stale banners are cleared and no request
            // is made.
            if (brandName.isEmpty()) {
                mAdvertDataList.clear()
                return
            }
            applySchedulers(deviceInfoRepository.getAdverts(brandName)).subscribe(object : DefaultSubscriber<JsonObject>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    LogHelper.log("获取广告位信息失败")
                }

                override fun onNext(jsonObject: JsonObject) {
                    // Clear and addAll run together on success, so the list holds only the latest
                    // response's banners.
                    val model = JsonHelper.fromJson(jsonObject, AdvertListBean::class.java)
                    mAdvertDataList.clear()
                    mAdvertDataList.addAll(model.getBanners())
                    LogHelper.log("获取广告位信息成功")
                }
            })
        }
    }

    /** 判断当前用户是否有设备 */
    fun hasAdverts(): Boolean {
        // The user checked is the selected member when multi-user mode is on and the account is
        // not the master, otherwise the logged-in user, and 0 when nobody is logged in.
        val userId = when {
            AppConfig.isMultiUserEnabled() && !mUserRepository.isMasterUser() -> SelectedUser.getUserId()
            CurUser.getCurUser() != null -> CurUser.getCurUser()!!.userId
            else -> 0L
        }
        val devices = mTorraVelDeviceRepository.getDevicesByUserId(userId)
        // Adverts are not consulted; the answer depends only on whether the repository returns at
        // least one device for that user, with a null result counting as none.
        return devices != null && devices.isNotEmpty()
    }

    /** 判断是否存在 device_type==0 的设备 */
    fun hasDeviceTypeZero(): Boolean {
        val userId = when {
            AppConfig.isMultiUserEnabled() && !mUserRepository.isMasterUser() -> SelectedUser.getUserId()
            CurUser.getCurUser() != null -> CurUser.getCurUser()!!.userId
            else -> 0L
        }
        // Uses the same user choice as above; true as soon as any device of that user has
        // deviceType 0, false for an empty list.
        return mTorraVelDeviceRepository.getDevicesByUserId(userId).any { it.deviceType == 0 }
    }

    /** 根据设备列表下载品牌种图（只有一个品牌时返回URL，异步下载图片） */
    fun downloadBrandImage(): String {
        // Outside multi-user mode the account list is always used; in multi-user mode only the
        // master user gets it.
        val useAccount = if (AppConfig.isMultiUserEnabled()) mUserRepository.isMasterUser() else true
        val devices = bleCase.getDeviceList(useAccount)
        if (devices == null || devices.isEmpty()) {
            return ""
        } else {
            // Devices are grouped by bandName; for example, three devices of one brand give one
            // group and a URL, while one device each of two brands gives two groups and an empty
            // result.
            val brandList = HashMap<String, MutableList<TorraVelDeviceModel>>()
            devices.forEach { device ->
                val brandName = device.deviceInfo.bandName
                if (brandList.containsKey(brandName)) {
                    brandList[brandName]!!.add(device)
                } else {
                    val tempList = mutableListOf<TorraVelDeviceModel>()
                    tempList.add(device)
                    brandList[brandName] = tempList
                }
            }
            return if (brandList.size == 1) {
                var url = ""
                brandList.forEach { (_, list) ->
                    if (list[0].deviceInfo != null) {
                        val imageUrl = list[0].deviceInfo.imageUrl ?: ""
                        if (imageUrl.isNotEmpty()) {
                            url = imageUrl
                            // The download runs on a plain background thread and is not awaited,
                            // so the URL is returned before the image has been fetched.
                            Thread {
                                ImageUtils.downloadImage(imageUrl)
                            }.start()
                        }
                    }
                }
                url
            } else {
                ""
            }
        }
    }

    /** 判断设备列表中所有设备是否都属于 ACME 品牌 */
    fun allDevicesAcme(): Boolean {
        // Same account choice as downloadBrandImage.
        val useAccount = if (AppConfig.isMultiUserEnabled()) mUserRepository.isMasterUser() else true
        val devices = bleCase.getDeviceList(useAccount)
        // An empty or missing device list answers false rather than true.
        return if (devices == null || devices.isEmpty()) {
            false
        } else {
            var isAllAcme = true
            devices.forEach { device ->
                if (!megafitOOmegafitOO.omegafit0o0O(device.deviceInfo?.bandName ?: "", "ACME", true)) {
                    isAllAcme = false
                }
            }
            isAllAcme
        }
    }

    /** 同步本地缺失的数据设备信息 */
    fun syncDeviceInfo(userId: Long) {
        // Only the keys of the returned map are used below.
        val m3Map = MeasuredDataManager.getInternalModels(userId)

        val map = HashMap<String, Long>()
        m3Map.forEach { entry ->
            val deviceInfo = deviceInfoRepository.findByInternalModel(entry.key)
            // Models already known locally are skipped; each unknown one is sent with stamp 0.
            if (deviceInfo == null) {
                map[entry.key] = 0
            }
        }
        // When every model is already known, no request is made.
        if (map.size > 0) {
            val jsonString = ArrayList<Map<String, Any>>().apply {
                map.forEach { (key, value) ->
                    add(buildModelParams(key, value))
                }
            }.let {
                GsonBuilder().create().toJson(it)
            }
            applySchedulers(deviceInfoRepository.getDeviceInfoByInternalmodel(jsonString)).subscribe(object : DefaultSubscriber<JsonObject>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    LogHelper.log("更新所有数据设备信息失败")
                }

                // The response is passed to the base subscriber and logged; nothing else is done
                // with it here.
                override fun onNext(response: JsonObject) {
                    super.onNext(response)
                    LogHelper.log("更新所有数据设备信息成功")
                }
            })
        }
    }

    /** 同步所有设备信息 */
    fun syncAllDeviceInfo() {
        // Every stored record is sent, with a missing device_type or updated_stamp replaced by 0;
        // an empty table sends nothing.
        val deviceInfos = deviceInfoRepository.getAllDeviceInfo()
        if (deviceInfos != null && deviceInfos.size > 0) {
            val jsonString = ArrayList<Map<String, Any>>().apply {
                deviceInfos.forEach { deviceInfo ->
                    add(buildDeviceParams(deviceInfo.device_type ?: 0, deviceInfo.internalmodel, deviceInfo.updated_stamp ?: 0L))
                }
            }.let {
                GsonBuilder().create().toJson(it)
            }
            applySchedulers(deviceInfoRepository.getDeviceInfoByInternalmodel(jsonString)).subscribe(object : DefaultSubscriber<JsonObject>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    LogHelper.log("更新所有设备信息失败")
                }

                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    LogHelper.log("更新所有设备信息成功")
                }
            })
        }
    }

    /** 更新品牌开关 */
    fun updateBrandSwitch() {
        // The session key is read from the preference slot for user id 0, while the results below
        // are written under the current user's id.
        val sessionKey = SpHelper.getString("session_key", "", 0L)
        val brand = firstBandName()
        if (sessionKey.isNotEmpty() && brand.isNotEmpty()) {
            applySchedulers(mUserRepository.getBrandStatus(sessionKey, brand, "ExampleApp")).subscribe(object : DefaultSubscriber<JsonObject>() {
                override fun onNext(jsonObject: JsonObject) {
                    if (jsonObject.get("deal_status") != null) {
                        // The element's JSON text is compared, so a numeric 1 turns the switch on
                        // and any other value turns it off; the brand is stored either way for
                        // loadAdverts.
                        if (jsonObject.get("deal_status").toString() == "1") {
                            SpHelper.saveValue("key_show_brand_switch", true, CurUser.getCurUser()!!.userId, 1)
                        } else {
                            SpHelper.saveValue("key_show_brand_switch", false, CurUser.getCurUser()!!.userId, 1)
                        }
                        SpHelper.saveValue("key_show_brand_mall", brand, CurUser.getCurUser()!!.userId, 1)
                    } else {
                        // Without deal_status both keys are reset, so the next loadAdverts clears
                        // its banners.
                        SpHelper.saveValue("key_show_brand_switch", false, CurUser.getCurUser()!!.userId, 1)
                        SpHelper.saveValue("key_show_brand_mall", "", CurUser.getCurUser()!!.userId, 1)
                    }
                }
            })
        } else {
            // A missing session key or brand resets the same two keys without any request.
            SpHelper.saveValue("key_show_brand_switch", false, CurUser.getCurUser()!!.userId, 1)
            SpHelper.saveValue("key_show_brand_mall", "", CurUser.getCurUser()!!.userId, 1)
        }
    }

    /** 设备限制信息检测 */
    fun isDeviceAllowed(mac: String, internalModel: String, deviceInfoModel: DeviceInfoModel?): Boolean {
        val devices = allDevices()
        // A MAC already among the bound devices bypasses every limit below.
        if (devices.any { it.mac == mac }) {
            return true//已绑定的设备跳过限制
        } else {
            //判断设备是否被限制
            var canIn = true
            //设备限制信息
            val isAllow = deviceInfoModel?.accessStatus?.let { it == 1 } ?: true
            val iModels = AppConfig.getLimitInternalModel()
            val bands = AppConfig.getLimitBrandName()
            if (TextUtils.isEmpty(iModels) && TextUtils.isEmpty(bands)) {
                // With no configured limits, a non-empty appId decides through omegafitooO0
                // against the fixed app name, and the access status applies only when there is no
                // appId.
                canIn = if (!TextUtils.isEmpty(deviceInfoModel?.appId)) {
                    megafitOOmegafitOO.omegafitooO0(deviceInfoModel!!.appId, "ExampleApp", false)
                } else
                    isAllow
            } else {
                //所有限制的型号
                val modelLimitationList = iModels.split(",")
                //有效的品牌
                val dbBrands = bands.split(",").filter { TextHelper.isValid(it) }

                // An empty model config splits into one empty entry, so then only an empty
                // internalModel matches it; brand entries failing TextHelper.isValid are dropped
                // before matching.
                val limitBrand = dbBrands.find { megafitOOmegafitOO.omegafit0o0O(it, deviceInfoModel?.bandName ?: "", true) }//与设备品牌匹配的品牌
                //型号和品牌都未匹配时不允许接入
                canIn = modelLimitationList.find { it == internalModel } != null || limitBrand != null
                // For example, with models A1,B2 and internalModel B2, access is granted whatever
                // the brand; a device matching neither list is refused and logged.
                if (!canIn) {
                    LogHelper.log("全部被限制")
                }
            }
            return canIn
        }
    }

}
