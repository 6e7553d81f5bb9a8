/*
 * Applies a successful Fitbit token refresh response: the new access token, refresh token and
 * lifetime are written into caller-supplied Ref holders, token type and user id go to
 * FitbitManager, both tokens and the expiry time are persisted, and account info is then loaded
 * with the fresh access token.
 */
package app.module.main.thirdparty.fitbit

import android.os.Handler

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

import kotlin.jvm.internal.Ref

import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.scale.core.net.fitbit.FitbitApiClient
import app.scale.core.partner.fitbit.FitbitManager

class FitbitRefreshTokenCallback(private val accessTokenRef: Ref.ObjectRef<String>,
                                 private val refreshTokenRef: Ref.ObjectRef<String>,
                                 private val expiresInRef: Ref.LongRef,
                                 private val handler: Handler?) : BaseSubscriber<JsonObject>() {

    override fun onNext(jsonObject: JsonObject) {
        LogUtils.d("FITBIT_DEBUG", "成功刷新授权")
        // Each field is read with asString or asLong, so the response must contain every key read
        // here.
        accessTokenRef.element = jsonObject["access_token"].asString
        refreshTokenRef.element = jsonObject["refresh_token"].asString
        expiresInRef.element = jsonObject["expires_in"].asLong
        FitbitManager.apply {
            bearer = jsonObject["token_type"].asString
            fitbitUserId = jsonObject["user_id"].asString
        }

        SpHelper.putString("fit_bit_access_token", accessTokenRef.element)
        SpHelper.putString("fit_bit_refresh_token", refreshTokenRef.element)
        // Saves an absolute expiry in epoch milliseconds: expires_in is multiplied by 1000, so
        // 28800 becomes now plus 28,800,000 ms.
        SpHelper.putLong("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element * 1000)

        FitbitManager.loadAccountInfo(FitbitApiClient(), accessTokenRef.element, handler)
    }

}
