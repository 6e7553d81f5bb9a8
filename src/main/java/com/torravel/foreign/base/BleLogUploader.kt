/*
 * Collects BLE log text into a queued logger under the "ble" category. When a stored debug switch
 * is on and a user is logged in, it uploads the log and posts the returned location, with user
 * details, to a save-errors endpoint. Log lines arrive through onLog and writeLog. uploadLog does
 * the network work on an IO thread and then notifies the registered listener on the main thread.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.torravel.foreign.user.model.CurUser
import com.dravanex.plus.qnlogutils.QNLoggerUtils
import core.ble.device.log.LogCallback
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.core.net.base.http.client.ApiConfig as ApiConstants
import app.core.data.net.http.client.RequestParams as ApiParams
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.fitness.core.repository.user.UserRepository
import app.main.common.util.time.date.DateUtils
import core.common.base.kit.util.log.LogHandler
import sdk.ble.common.utils.LogUtils as Logger
import app.module.feature.common.util.storage.SpHelper
import app.fitness.response.common.ApiResponse as BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

object BleLogUploader : LogHandler,
    LogCallback {

    private const val TAG = "ble"
    /**
     * Lazy, so BASE_URL is read on first upload rather than at object creation.
     */
    private val URL_COMMONS_SAVE_ERRORS by lazy { ApiConstants.BASE_URL + "commons/save_errors.json" }


    private val api by lazy {
        ApiClient.getInstance()
    }

    private val mUserRepository by lazy {
        UserRepository()
    }

    /**
     * Holds a single listener: setListener replaces any earlier one, and while it is null the
     * success notification is skipped.
     */
    private var listener: Callback? = null;

    interface Callback {
        fun onSuccess();
    }

    fun setListener(listener: Callback) {
        this.listener = listener
    }


    override fun writeLog(log: String) {
        QNLoggerUtils.enqueueLog(TAG, log)
    }

    override fun uploadLog() {
        //判断开关是否打开
        val isOpen = SpHelper.getBoolean("key_ble_debug_enable", false, 0L)
        if (!isOpen) {
            return
        }
        //没登录不上传
        val user = mUserRepository.currentUser ?: return
        val user_id = user.userId
        val login = user.account
        // Taken when uploadLog is called, before the upload runs, so it can differ from the time
        // embedded in logFileName.
        val errorAppearTime = DateUtils.format(Date(), DateUtils.TIME_FORMAT)
        QNLoggerUtils.upload(fileName = logFileName(), category = TAG)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val errorsList = ArrayList<HashMap<String, String>>()
                val map = HashMap<String, String>()
                map.put("user_Id", user_id.toString())
                map.put("email", login)
                map.put("error_appear_at", errorAppearTime)
                // Only spaces in the returned string are encoded as %20; other characters pass
                // through unchanged.
                map.put("file_url", it.replace(" ", "%20"))
                errorsList.add(map)
                val errors_json = Gson().toJson(errorsList)
                // api.post blocks, and because this Observable is created inside flatMap it runs
                // on the IO scheduler; an exception thrown here reaches the error handler below.
                Observable.create<BaseResponse> { emitter ->
                    val params = ApiParams()
                    params.put("errors_json", errors_json);
                    val jsonObject = api.post(URL_COMMONS_SAVE_ERRORS, params);
                    emitter.onNext(JsonConverter.fromJson(jsonObject, BaseResponse::class.java))
                    emitter.onComplete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                listener?.onSuccess()
                Logger.log("he","上传蓝牙调试成功")
            }
            .subscribe({
                Logger.log("he","上传蓝牙调试成功")
            }, {
                Logger.log("he","上传蓝牙调试失败：" + it.localizedMessage)
            })
    }

    override fun onLog(str: String?) {
        if (str != null) {
            writeLog(str)
        }
    }

    // <email or nickname>-<app name>-log-<device model>-<time>.zip
    private fun logFileName(): String {
        // Falls back from email to nickname to "noUser", e.g. a blank email with nickname Ann
        // gives "Ann-<app>-log-<model>-<time>.zip".
        var email = ""
        if (CurUser.curUser != null) {
            email = CurUser.curUser!!.email
            if (TextUtils.isEmpty(email)) {
                email = CurUser.curUser!!.nickName
            }
        }
        if (TextUtils.isEmpty(email)) {
            email = "noUser"
        }
        val time = DateUtils.format(Date(), DateUtils.TIME_FORMAT)

        return email + "-" + ApiConstants.APP_NAME + "-log-" + Build.MODEL + "-" + time + ".zip"
    }

    override fun getLogLevel(): Int{
        return 1
    }
}
