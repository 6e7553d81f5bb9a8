/*
 * Starts the Google sign-in screen asking for the e-mail, and turns the returned Intent into one
 * call on the listener that ThirdLoginManager holds. signIn launches under REQUEST_CODE from the
 * given activity. That activity's onActivityResult must hand the data for that request code to
 * handleResult, because nothing here receives the result by itself.
 */
package core.app.module.login.thirdparty

import android.app.Activity
import android.content.Intent
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

/**
 * Google 登录: 打开 Google 的登录页, 结果(requestCode 456)交给 ThirdLoginManager 里的监听者
 */
class GoogleLoginHelper(private val activity: Activity) {

    fun signIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_CODE)
    }

    fun handleResult(data: Intent) {
        // With no listener registered, the result is dropped without being read.
        val listener = ThirdLoginManager.googleLoginListener() ?: return
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        val account = if (task.isSuccessful) task.result else null
        if (account != null) {
            // A missing id or e-mail becomes an empty string, so onSuccess never receives null.
            listener.onSuccess(account.id ?: "", account.email ?: "")
        } else if ((task.exception as? ApiException)?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            listener.onCancel()
        } else {
            listener.onError(task.exception?.message)
        }
    }

    companion object {
        const val REQUEST_CODE = 456
    }
}
