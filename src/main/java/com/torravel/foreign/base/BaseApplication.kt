package com.torravel.foreign.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.data.common.db.manager.DaoManager
import app.module.feature.common.util.storage.SpHelper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.view.activity.WelcomeActivity
import com.dravanex.brabelix.R
import app.shared.core.base.system.info.AppInfo
import com.dravanex.plus.qnlogutils.QNLoggerUtils
import sdk.ble.common.utils.LogUtils

/**
 * The app: keeps the app context and sets up the database and the server client.
 * The server's host is ApiConfig's one setting.
 */
open class BaseApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appContext: Context

        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        /** The area the user chose for the app's language. */
        @JvmStatic
        fun getArea(): String = SpHelper.getString("sp_key_language_area", "", 0L)

        @JvmStatic
        fun getAreaCode(): String = SpHelper.getString("sp_key_area_code", "", 0L)
    }

    /**
     * Logs the user out when "kit_new_action_user_logout" is sent (e.g. the session ran out) and
     * returns to the welcome screen. The "action_logout_type_*" senders (the terms screen) have
     * ended the session themselves and keep a tourist's user, so those only return.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "kit_new_action_user_logout") UserManager.logout(context)
            returnToWelcome()
        }
    }

    /** After a logout: the welcome screen in a new task that clears the old one. */
    fun returnToWelcome() {
        startActivity(WelcomeActivity.getCallIntent(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        DaoManager.init(this)
        ApiClient.create(this, null)
        AppInfo.versionName = AppInfo.getPackageInfo(this)?.versionName ?: ""
        // 日志写进文件 (每类最多留 7 个日文件); BleLogUploader 收下日志, 打开调试开关时上传
        QNLoggerUtils.initLogger(7, filesDir.absolutePath)
        LogUtils.setLogCallback(BleLogUploader)
    }

    fun getLogoutReceiver(): BroadcastReceiver = logoutReceiver

    private val locker by lazy { DeviceLocker() }

    /** 主题色：用户在个性化里选的颜色，没选过用默认色 */
    fun getThemeColor(): Int = SpHelper.getInt("theme_color", getColor(R.color.theme_color_default))

    /** 白底上使用的主题色，与主题色相同 */
    fun getNegativeThemeColor(): Int = getThemeColor()

    /** 皮肤即所选主题色的序号，变化时界面重新着色 */
    fun getSkinId(): Int = SpHelper.getInt("sp_key_theme_color_index", 0)

    fun getDeviceLocker(): DeviceLocker = locker
}
