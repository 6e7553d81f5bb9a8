/*
 * Handles the JSON reply of a Fitbit token request. It copies the access and refresh tokens, user
 * id and token type into the shared FitbitManager, then saves them with SpHelper along with an
 * absolute expiry time. Only after that does it ask FitbitManager to load account info, passing
 * the token read back from FitbitManager.
 */
package app.module.feature.thirdparty.fitbit

import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import sdk.ble.common.utils.LogUtils
import app.module.feature.common.util.storage.SpHelper
import app.scale.core.net.fitbit.FitbitApiClient as SyncCallback
import app.scale.core.partner.fitbit.FitbitManager

class GetTokenSubscriber(private val handler: Handler, private val callback: SyncCallback) : BaseSubscriber<JsonObject>() {
    /**
     * Each field is read with asString or asLong, so a key missing from the reply makes the lookup
     * return null and the call on it throws; nothing after that point gets saved.
     */
    override fun onNext(jsonObject: JsonObject) {
        //授权信息
        val fitbit = FitbitManager
        val jToken = jsonObject["access_token"]
        val authToken = jToken.asString
        fitbit.accessToken = authToken
        val jRefresh = jsonObject["refresh_token"]
        val refreshToken = jRefresh.asString
        fitbit.refreshToken = refreshToken

        //gettoken跟刷新token都会返回的信息
        val jUserId = jsonObject["user_id"]
        val userId = jUserId.asString
        fitbit.fitbitUserId = userId
        val jTokenType = jsonObject["token_type"]
        val tokenType = jTokenType.asString
        fitbit.bearer = tokenType
        val jExpiresIn = jsonObject["expires_in"]
        val longExpiresIn = jExpiresIn.asLong
        LogUtils.log("FITBIT_DEBUG", "fitbitGetHeader--expires_in:${longExpiresIn}")
        /////将数据保存起来，以后用
        val accessToken = fitbit.accessToken
        if(accessToken != null){
            SpHelper.put("fit_bit_access_token",accessToken)
        }
        val refrshTokenStr = fitbit.refreshToken
        if(refrshTokenStr != null){
            SpHelper.put("fit_bit_refresh_token",refrshTokenStr)
        }
        SpHelper.put("FIT_BIT_USERID", fitbit.fitbitUserId)
        SpHelper.put("FIT_BIT_BEAR", fitbit.bearer)
        // Expiry is saved as epoch milliseconds, so expires_in of 28800 seconds gives now plus
        // 28,800,000 ms.
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis()+longExpiresIn*1000)
        val currentToken = fitbit.accessToken!!
        fitbit.loadAccountInfo(callback, currentToken, handler)
    }
}
