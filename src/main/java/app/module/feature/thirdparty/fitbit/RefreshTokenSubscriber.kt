/*
 * Handles the JSON reply of a token refresh. It writes the new access token, refresh token and
 * lifetime into Ref holders the caller supplies, so the caller sees the new values, and sets the
 * token type and user id on FitbitManager. It saves all of these with SpHelper and then retries
 * the measurement upload. The delay, label, value, gender, age and enabled arguments are only
 * passed on to uploadMeasurements.
 */
package app.module.feature.thirdparty.fitbit

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import kotlin.jvm.internal.Ref
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.scale.core.net.fitbit.FitbitApiClient as SyncCallback
import app.scale.core.partner.fitbit.FitbitManager

class RefreshTokenSubscriber(private val accessTokenHolder: Ref.ObjectRef<String>,
                             private val refreshTokenHolder: Ref.ObjectRef<String>,
                             private val expiresInHolder: Ref.LongRef,
                             private val callback: SyncCallback, private val delay: Long
        , private val label: String, private val measureValue: Float, private val gender: String, private val age: Float, private val enabled: Boolean) : BaseSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        LogUtils.log("he", "成功刷新授权")
        //授权信息
        val jToken = jsonObject["access_token"]
        val authToken = jToken.asString
        accessTokenHolder.element = authToken
        val jRefresh = jsonObject["refresh_token"]
        val refreshToken = jRefresh.asString
        refreshTokenHolder.element = refreshToken
        //认证有效期
        val jExpires_in = jsonObject["expires_in"]
        val expiresIn = jExpires_in.asLong
        expiresInHolder.element = expiresIn
        //其他授权信息
        val fitbit = FitbitManager

        //gettoken跟刷新token都会返回的信息
        val jTokenType = jsonObject["token_type"]
        val tokenType = jTokenType.asString
        fitbit.bearer = tokenType
        val jUserId = jsonObject["user_id"]
        val userId = jUserId.asString
        fitbit.fitbitUserId = userId
        // Saving reads back from the holders, so they must be filled first. Expiry is saved as now
        // plus expires_in times 1000, so 3600 seconds gives now plus 3,600,000 ms.
        SpHelper.put("fit_bit_access_token", accessTokenHolder.element)
        SpHelper.put("fit_bit_refresh_token", refreshTokenHolder.element)
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInHolder.element * 1000)
        SpHelper.put("FIT_BIT_USERID", fitbit.fitbitUserId)
        SpHelper.put("FIT_BIT_BEAR", fitbit.bearer)
        // The upload uses the token just received from the holder, because this method never sets
        // accessToken on FitbitManager.
        fitbit.uploadMeasurements(callback,
                accessTokenHolder.element, delay, label, measureValue, gender, age, enabled)

    }

}
