/*
 * Builds fixed lists of endpoint URLs by joining paths onto the host bases in ApiHosts, and
 * answers exact-match lookups against those lists. It also wraps one shared Gson instance for
 * converting objects to and from JSON. All strings are built once, when ApiUrls is first used, so
 * later changes to the host values are not reflected here.
 */
package app.client.common.domain.base.net.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.core.net.base.http.client.ApiConfig as ApiHosts

object ApiUrls {
    /**
     * The Gson instance is created on the first fromJson or toJson call and then reused.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Both the feedback URL and the upload-token URL also appear in NotNeedLoginUrlArray.
     */
    val urlArray: Array<String> = arrayOf(ApiHosts.mainUrl + "apps/check_app_revision.json",
                ApiHosts.userUrl + "feedbacks/user_feedback.json",
                ApiHosts.userUrl + "users/agree_or_not.json",
                ApiHosts.mainUrl + "devices/list_lastest_model.json",
                ApiHosts.fileUrl + "/api/api/get_qiniu_uptoken.json",
                ApiHosts.mainUrl + "commons/show_method.json",
                ApiHosts.mainUrl + "bluetooth_logs/create_bluetooth_log")

    /** Measurements taken without an account, kept on the server until they are assigned. */
    val CACHE_MEASUREMENTS_URL = ApiHosts.mainUrl + "measurements/cache_measurements"

    val NotNeedLoginUrlArray: Array<String> = arrayOf(ApiHosts.userUrl + "users/session_sign_in.json", ApiHosts.userUrl + "users/sign_in.json", ApiHosts.userUrl + "users/sign_up.json", ApiHosts.userUrl + "users/sign_up_for_third.json", ApiHosts.userUrl + "feedbacks/user_feedback.json", ApiHosts.userUrl + "users/send_code.json", ApiHosts.userUrl + "users/validate_code.json", ApiHosts.userUrl + "users/reset_password.json", ApiHosts.userUrl + "users/validate_account.json", ApiHosts.userUrl + "users/validate_user_column.json", ApiHosts.fileUrl + "/api/api/get_qiniu_uptoken.json", ApiHosts.mainUrl + "fcm_tokens/delete_fcm_token", ApiHosts.mainUrl + "third_accounts/check_third_account_status", ApiHosts.mainUrl + "third_accounts/bind_email", ApiHosts.mainUrl + "third_accounts/sign_in_for_third_account", ApiHosts.mainUrl + "third_accounts/sign_up_for_third_account", ApiHosts.mainUrl + "third_accounts/check_email_present")

    /**
     * Matching is exact and case-sensitive, so "…check_app_revision.json?x=1" is not found and
     * this returns true.
     */
    fun isNotInUrlArray(url: String): Boolean {
        return !this.urlArray.contains(url)
    }

    /**
     * Like isNotInUrlArray, this needs the full URL with its host, and with nothing appended.
     */
    fun isInNotNeedLoginUrlArray(url: String): Boolean {
        return this.NotNeedLoginUrlArray.contains(url)
    }

    /**
     * Maps the already parsed JsonObject onto clz through the shared Gson, without re-reading any
     * text.
     */
    fun <T> fromJson(jsonResult: JsonObject, clz: Class<T>): T {
        return gson.fromJson(jsonResult, clz)
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
