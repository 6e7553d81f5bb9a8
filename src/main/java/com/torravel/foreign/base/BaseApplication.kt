package com.torravel.foreign.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.data.common.db.manager.DaoManager
import app.module.feature.common.util.storage.SpHelper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.user.model.UserManager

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

    /** Logs the user out when "kit_new_action_user_logout" is sent (e.g. the session ran out). */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            UserManager.logout(context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        DaoManager.init(this)
        ApiClient.create(this, null)
    }

    fun getLogoutReceiver(): BroadcastReceiver = logoutReceiver
}
