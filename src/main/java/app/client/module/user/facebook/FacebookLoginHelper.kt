/*
 * Wraps the Facebook SDK login flow for one activity. Construction creates a callback manager and
 * registers a login callback on the shared LoginManager. login() starts a read-permission login;
 * on success the token feeds an async Graph "me" request, whose id and email reach the
 * FacebookListener. A feature flag gates the login manager and callback manager getters, so SDK
 * calls are skipped when it is off. showLogoutDialog and printKeyHash are standalone helpers.
 */
package app.client.module.user.facebook

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log

import sdk.ble.common.utils.LogUtils
import app.core.common.util.helper.text.StringUtils
import common.core.util.ui.toast.ToastMaker
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torravel.foreign.base.config.FeatureFlags
import com.dravanex.brabelix.R

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import org.json.JSONObject

class FacebookLoginHelper(private val activity: Activity) {
    private val TAG = "FaceBookLoginHelper"
    /**
     * Always created in init, even with the flag off; getCallbackManager then hides it by
     * returning null.
     */
    private var callbackManager: CallbackManager
    private var loginManager: LoginManager? = null
    private val permissions: List<String>
    /**
     * Events that arrive before a listener is set are dropped, though onError still shows its
     * toast.
     */
    private var facebookListener: FacebookListener? = null

    interface FacebookListener{


        fun onSuccess(openId: String, email: String)

        fun onError(message: String?)


        fun onCancel()
    }

    fun setFacebookListener(facebookListener: FacebookListener) {
        this.facebookListener = facebookListener
    }

    init {
        callbackManager = CallbackManager.Factory.create()
        // The flag is checked once here, so if it is off at construction no callback is
        // registered, even if it turns on later.
        getLoginManager()?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                val accessToken = loginResult.accessToken
                // The listener is not told of success yet; that waits for the Graph request to
                // finish.
                requestUserInfo(accessToken)
            }

            override fun onCancel() {
                facebookListener?.onCancel()
                LogUtils.log(TAG,"取消facebook登录")
            }

            // Failures are reported by toast and passed on to the listener's onError.
            override fun onError(error: FacebookException) {
                // Logs out before reporting, and the toast shows the same network message whatever
                // the error was.
                getLoginManager()?.logOut()
                facebookListener?.onError(error.localizedMessage)
                ToastMaker.show(activity, activity.resources.getString(R.string.network_bad))
                LogUtils.log(TAG,"facebook登录失败---"+error.localizedMessage)
            }
        })
        permissions = Arrays.asList("public_profile,email")
    }

    /**
     * 获取用户信息
     *
     * @param accessToken
     */
    private fun requestUserInfo(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(accessToken, object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                // A null result is reported to the listener's onError.
                if (obj != null) {
                    // optString returns an empty string for a missing key, so openId can be empty.
                    val openId = obj.optString("id")
                    var email: String? = obj.optString("email")
                    // 有的用户取不到邮箱
                    if (email == null) {
                        email = ""
                    }
                    LogUtils.log(TAG,"facebook登录成功---"+"id----"+openId+"---emali---"+email)
                    facebookListener?.onSuccess(openId, email)
                } else {
                    // response may be null, in which case onError receives null.
                    facebookListener?.onError(response?.error?.errorMessage)
                }
            }
        })
        val parameters = Bundle()
        // Asks only for these fields; email is returned only if the user granted that permission.
        parameters.putString("fields", "id,email,permissions")
        request.setParameters(parameters)
        request.executeAsync()
    }

    private fun getLoginManager(): LoginManager? {
        if (!FeatureFlags.isFacebookEnabled()) {
            return null
        }
        // Caches the SDK singleton on first use while the flag is on.
        if (loginManager == null) {
            loginManager = LoginManager.getInstance()
        }
        return loginManager
    }

    fun logOut() {
        getLoginManager()?.logOut()
    }

    /**
     * Callers must handle null, which happens whenever the flag is off.
     */
    fun getCallbackManager(): CallbackManager? {
        if (!FeatureFlags.isFacebookEnabled()) {
            return null
        }
        return callbackManager
    }

    /**
     * 获取hash key
     */
    fun printKeyHash() {
        try {
            val info = activity.packageManager.getPackageInfo(
                    "com.dravanex.brabelix",
                    PackageManager.GET_SIGNATURES)
            // Computes one SHA digest per signing signature and logs it in Base64. A missing
            // package or algorithm is swallowed silently, so nothing is logged.
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash------:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
    }

    fun login() {
        // An active token is logged out first. Both calls go through getLoginManager, so with the
        // flag off neither the logout nor the login runs.
        if (AccessToken.isCurrentAccessTokenActive()) {
            logOut()
        }
        getLoginManager()?.logInWithReadPermissions(activity, permissions)
    }

    fun showLogoutDialog() {
        val logout = activity.resources.getString(R.string.com_facebook_loginview_log_out_action)
        val cancel = activity.resources.getString(R.string.com_facebook_loginview_cancel_action)
        var message: String
        val profile = Profile.getCurrentProfile()
        // With a named profile the message is the formatted "logged in as" string with that name;
        // otherwise a generic Facebook message is used.
        if (profile != null && profile.name != null) {
            message = StringUtils.formatString(
                    activity.resources.getString(R.string.com_facebook_loginview_logged_in_as),
                    profile.name)
        } else {
            message = activity.resources.getString(R.string.com_facebook_loginview_logged_in_using_facebook)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(logout, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // Only logs out; the listener is not notified. The negative button, the
                        // back key or an outside tap just dismisses the dialog.
                        getLoginManager()?.logOut()
                    }
                })
                .setNegativeButton(cancel, null)
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
