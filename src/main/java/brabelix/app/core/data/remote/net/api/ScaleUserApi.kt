/*
 * Each method maps to one server request and returns it as an Observable, and parameters named
 * json or scalesJson carry data the caller has already serialized. getManageScaleUsers is the one
 * call that yields a parsed ManageScaleUserBean instead of the raw JsonObject.
 */
package brabelix.app.core.data.remote.net.api

import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import io.reactivex.Observable

/**
 * Server calls for Wi-Fi (WSP) scale users, gateways and secret keys; each emits the server's answer.
 */
interface ScaleUserApi {
    fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String): Observable<JsonObject>
    fun createWspScaleUser(json: String): Observable<JsonObject>
    fun fetchWspNeedDeleteUsers(mac: String): Observable<JsonObject>
    fun deleteWspScaleUsers(scaleUserIds: String, mac: String): Observable<JsonObject>
    fun fetchWspScaleUsers(): Observable<JsonObject>
    fun fetchWspSecretKey(userId: String, mac: String): Observable<JsonObject>
    fun getManageScaleUsers(mac: String): Observable<ManageScaleUserBean>
    fun unbindScaleUser(mac: String, userId: String): Observable<JsonObject>
    fun updateSecretKey(scalesJson: String): Observable<JsonObject>
    fun updateWspScaleUser(json: String): Observable<JsonObject>
}
