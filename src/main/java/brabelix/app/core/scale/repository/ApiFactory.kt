/*
 * Builds a form of named parameters for each call and hands it, with an action name, to post. post
 * targets BASE_URL plus scale_users/<action>.json. Some action names differ from the method names:
 * for example, getManageScaleUsers posts to list_scale_users and fetchWspNeedDeleteUsers posts to
 * fetch_need_delete_users.
 */
package brabelix.app.core.scale.repository

import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig
import brabelix.app.core.data.remote.net.api.ScaleUserApi
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import io.reactivex.Observable

/**
 * ScaleUserApi on the app's ApiClient: each call posts its form to scale_users/<action>.json.
 */
class ApiFactory : ScaleUserApi {

    /**
     * The request runs synchronously on whatever thread subscribes, because no scheduler is set
     * here. A null response completes with no item, and an exception thrown by the client reaches
     * onError through Observable.create.
     */
    private fun post(action: String, params: RequestParams): Observable<JsonObject> = Observable.create { emitter ->
        val response = ApiClient.getInstance().post(ApiConfig.BASE_URL + "scale_users/" + action + ".json", params)
        if (response != null) emitter.onNext(response)
        emitter.onComplete()
    }

    override fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String) =
            post("apply_network_info", RequestParams().put("scale_name", scaleName).put("internal_model", internalModel).put("mac", mac))

    override fun createWspScaleUser(json: String) = post("create_wsp_scale_user", RequestParams().put("scale_users", json))

    override fun fetchWspNeedDeleteUsers(mac: String) = post("fetch_need_delete_users", RequestParams().put("mac", mac))

    override fun deleteWspScaleUsers(scaleUserIds: String, mac: String) =
            post("delete_wsp_scale_users", RequestParams().put("scale_user_ids", scaleUserIds).put("mac", mac))

    /**
     * Sends an empty form.
     */
    override fun fetchWspScaleUsers() = post("fetch_wsp_scale_users", RequestParams())

    override fun fetchWspSecretKey(userId: String, mac: String) =
            post("fetch_secret_key", RequestParams().put("user_id", userId).put("mac", mac))

    /**
     * A missing data field makes Gson return null, which falls back to an empty
     * ManageScaleUserBean, while no response at all yields no bean.
     */
    override fun getManageScaleUsers(mac: String): Observable<ManageScaleUserBean> =
            post("list_scale_users", RequestParams().put("mac", mac)).map { obj ->
                Gson().fromJson(obj.get("data"), ManageScaleUserBean::class.java) ?: ManageScaleUserBean()
            }

    override fun unbindScaleUser(mac: String, userId: String) =
            post("unbind_scale_user", RequestParams().put("mac", mac).put("user_id", userId))

    override fun updateSecretKey(scalesJson: String) = post("update_secret_key", RequestParams().put("scales", scalesJson))

    override fun updateWspScaleUser(json: String) = post("update_wsp_scale_user", RequestParams().put("scale_users", json))
}
