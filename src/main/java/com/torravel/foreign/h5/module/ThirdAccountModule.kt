/*
 * Takes the outcome of a third-party login or logout done in a web page and forwards it to
 * ThirdLoginManager.listener; when that listener is null, nothing is forwarded. Each method
 * resolves OK on success, or sends responseError 1003 if an exception is thrown. Afterwards it
 * always broadcasts "broadcast_h5_finish" through LocalBroadcastManager, whether the call
 * succeeded or failed.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import android.content.Intent
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ThirdAccountModule(private val mContext: Context) : JsStaticModule() {

    @JSBridgeMethod
    fun webThirdLogin(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val err = params.getString("err") ?: ""
            // A non-empty err takes precedence: the listener gets onError and the login branch is
            // skipped, yet the call still resolves OK.
            if (err.length > 0) {
                ThirdLoginManager.listener?.onError(err)
            } else {
                val thirdParty = params.getString("third_party") ?: ""
                val thirdOpenId = params.getString("third_openid") ?: ""
                val socialImage = params.getString("social_image")
                val name = params.getString("name")
                val email = params.getString("email") ?: ""

                // Only "google" reaches onLogin, with third_openid and email, both defaulting to
                // empty strings. Any other third_party value makes no listener call but still
                // resolves OK.
                when (thirdParty) {
                    "google" -> {
                        ThirdLoginManager.listener?.onLogin(thirdOpenId, email)
                    }
                }
            }

            responseOK(resolve)
        } catch (e: Exception) {
            e.printStackTrace()
            ThirdLoginManager.listener?.onError(e.localizedMessage)
            responseError(resolve, 1003)
        }

        // Placed outside the try, so the broadcast follows both the OK and the error response.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("broadcast_h5_finish"))
    }

    @JSBridgeMethod
    fun webThirdLogout(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val err = params.getString("err") ?: ""
            // the error text is read but does not stop the logout
            err.length

            ThirdLoginManager.listener?.onLogout()

            responseOK(resolve)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("broadcast_h5_finish"))
    }

    companion object {
        private val TAG = "ThirdAccountModule"
    }
}
