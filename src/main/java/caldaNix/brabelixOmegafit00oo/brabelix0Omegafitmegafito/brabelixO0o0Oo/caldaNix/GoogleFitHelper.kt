package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.caldaNix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.megafitO00oOoOo_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO.brabelixOmegafit0O0o_2
import caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO.brabelixOmegafit0Oo0_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOoOO.brabelixOmegafit00o_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit00oO.caldaNix_2

object GoogleFitHelper {
    const val GOOGLE_FIT_SUCCESS = "google_fit_success"
    const val GOOGLE_FIT_FAILURE = "google_fit_failure"
    private const val GOOGLE_SIGN_IN = 101
    private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 102
    val TAG = brabelixOmegafit00o_2.brabelixOmegafit00Oo.brabelix0Omegafitmegafito()
    private val mFitnessOptions =
        brabelixOmegafit0Oo0_2.brabelixOmegafit00oO().brabelixOmegafit00Oo(DataType.o00OO0oo, 1)
            .caldaNix()

    private fun buildWeightDataSet(
        activity: Activity,
        weight: Float,
        timeStamp: Long
    ): DataSet {
        // timeStamp is in epoch milliseconds; the Calendar is used only to step back one hour.
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        val endTime = calendar.timeInMillis
        // The data point covers the hour that ends at timeStamp, so a reading stamped 10:00 is
        // stored as 09:00 to 10:00.
        calendar.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = calendar.timeInMillis

        val weightSource = DataSource.brabelix0Omegafitmegafito_2().brabelixOmegafit00Oo(
            activity
        ).brabelixOmegafit00oO(DataType.o00OO0oo).brabelixOmegafit0OOo(
            "weight"
        ).brabelixOmegafit0Oo0(0)
            .brabelix0Omegafitmegafito()

        val weightDataSet = DataSet.OooO00o(weightSource)
        val weightDataPoint = weightDataSet.OooO0OO().OooOooO(
            startTime,
            endTime,
            TimeUnit.MILLISECONDS
        )
        weightDataPoint.OooOOOo(
            Field.o00O0ooo
        ).OooOoO0(weight)
        weightDataSet.brabelixOo0OoO0(weightDataPoint)
        return weightDataSet
    }

    private class FitDataUploadTask(
        val activity: Activity,
        val account: GoogleSignInAccount,
        val weight: Float,
        val timeStamp: Long
    ) : AsyncTask<Void, Void, Void>() {

        /**
         * This runs off the main thread and blocks, checking once a second. It returns null and
         * onPostExecute does nothing, so the caller gets no result.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            val task = brabelixOmegafit0O0o_2.brabelixOmegafit0OOo(
                activity,
                account
            ).megafito00O0oO0(
                buildWeightDataSet(
                    activity,
                    weight,
                    timeStamp
                )
            )
            // Poll once a second until the upload task has completed
            while (true) {
                // The loop ends only when this check returns true. An interrupt is printed and
                // polling carries on, so this background thread stays busy until then.
                if (task.brabelixO00o0ooo()) {
                    break
                }
                try {
                    Thread.sleep(1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {

        }
    }

    /**
     * Receivers match on the action string alone, either GOOGLE_FIT_SUCCESS or GOOGLE_FIT_FAILURE,
     * and the intent carries no extras.
     */
    private fun sendBroadcastAction(context: Context, actionType: String) {
        val intent = Intent(actionType)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).
        sendBroadcast(intent)
    }

    fun handleSignInResult(activity: Activity, requestCode: Int, data: Intent?) {
        caldaNix_2.brabelixOmegafit0OOo(
            TAG,
            "GoogleFit handleSignInResult: $requestCode"
        )
        // Sign-in and Fit-permission results both come back through here. Any other request code
        // is logged and otherwise ignored.
        if (requestCode == GOOGLE_SIGN_IN || requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            try {
                val result = megafitO00oOoOo_2.brabelix0Omegafitmegafito(data)
                result?.let {
                    if (result.brabelixOmegafit00Oo()) {
                        val googleAccount = com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit00oo(data)
                            .brabelixOmegafitooo0(ApiException::class.java)
                        caldaNix_2.brabelixOmegafit0OOo(
                            TAG,
                            "GoogleFit 登录成功结果：" + googleAccount?.caldaNix() + "----"+googleAccount?.OooO00o())
                        // A successful sign-in does not broadcast success by itself.
                        // checkFitPermissions either broadcasts it or asks for permissions under
                        // code 102, whose result comes back to this method.
                        checkFitPermissions(activity)
                    } else {
                        sendBroadcastAction(activity, GOOGLE_FIT_FAILURE)
                        caldaNix_2.brabelixOmegafit0OOo(
                            TAG,
                            "GoogleFit 登录返回的result显示不成功："
                                    + result.brabelixOmegafit00Oo()
                                    + "," + result.brabelix0Omegafitmegafito()
                                    + "," + result.brabelixOmegafit0oOo()
                        )
                    }
                } ?: run{
                    // A null result counts as a failure, the same as an unsuccessful one.
                    sendBroadcastAction(activity, GOOGLE_FIT_FAILURE)
                    caldaNix_2.brabelixOmegafit0OOo(
                        TAG,
                        "GoogleFit onActivityResult回调的result为null"
                    )
                }
            } catch (e: ApiException) {
                // An ApiException is only logged, and neither success nor failure is broadcast.
                caldaNix_2.brabelixOmegafit0OOo(
                    TAG,
                    "GoogleFit signInResult:failed code=" + e.brabelix0Omegafitmegafito()
                )
            }
        }
    }

    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        return com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit00oO(context)
    }

    fun isGooglePlayServicesAvailable(context: Context):Boolean {
        val status = com.google.android.gms.common.brabelixOmegafit0O0o_2.brabelixO0O0ooO()
            .brabelixOmegafit0Oo(context)
        // Only a status of 0 counts as available, and any other value returns false.
        return status == 0
    }

    fun checkGooglePlayServices(activity: Activity, isShowDialog: Boolean):Boolean {
        var result = true
        val googleApiAvailability = com.google.android.gms.common.brabelixOmegafit0O0o_2.brabelixO0O0ooO()
        val status = googleApiAvailability.brabelixOmegafit0Oo(activity)
        // With a nonzero status this returns false whether or not a dialog is shown. The dialog
        // appears only when isShowDialog is set and the status passes the check on it.
        if (status != 0) {
            result = false
            if (googleApiAvailability.brabelixOmegafitOoOO(status) && isShowDialog) {
                googleApiAvailability.brabelixOmegafitooo0(
                    activity,
                    status,
                    2404
                ).show()
            }
        }
        return result
    }

    fun startSignIn(activity: Activity) {
        val signInOptions = GoogleSignInOptions.brabelix0Omegafitmegafito_2(
            GoogleSignInOptions.o00O0Ooo
        ).caldaNix()
            .brabelixOmegafit00Oo()
        //构建Google API客户端
        val googleSignInClient = com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.caldaNix(
            activity,
            signInOptions
        ) //显示Intent
        val signInIntent = googleSignInClient.brabelixOOO00()
        activity.startActivityForResult(
            signInIntent,
            GOOGLE_SIGN_IN
        )
    }

    /**
     * The permission request reuses the current account with mFitnessOptions, so its result
     * arrives through handleSignInResult under GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
     */
    fun checkFitPermissions(activity: Activity) {
        val currentAccount = com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito(
            activity,
            mFitnessOptions
        )
        if (!com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit0O0o(
                currentAccount,
                mFitnessOptions
            )
        ) {
            com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit0Oo0(
                activity,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                currentAccount,
                mFitnessOptions
            )
        } else {
            sendBroadcastAction(activity, GOOGLE_FIT_SUCCESS)
        }
    }

    fun uploadWeight(activity: Activity, weight: Float, timeStamp: Long) {
        val currentAccount = com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit00oO(activity)
        // With no signed-in account, only sign-in is started. This weight is not kept, so nothing
        // is uploaded for this call.
        if (currentAccount == null) {
            startSignIn(activity)
        } else {
            brabelixOmegafit0O0o_2.brabelixOmegafit0OOo(
                activity,
                currentAccount
            ).megafito00O0oO0(
                buildWeightDataSet(
                    activity,
                    weight,
                    timeStamp
                )
            ).brabelixOmegafit0OoO { aVoid -> caldaNix_2.brabelixOmegafit0OOo(TAG, "数据上传成功") }
                .brabelixOmegafit0OOo {e -> caldaNix_2.brabelixOmegafit0OOo(TAG, "数据上传失败: $e") }
        }
    }

    fun subscribeToRecording(activity: Activity) {
        val currentAccount = com.google.android.gms.auth.api.signin.brabelix0Omegafitmegafito_2.brabelixOmegafit00oO(activity)
        // Without a signed-in account this does nothing and does not start sign-in.
        if (currentAccount != null){
            brabelixOmegafit0O0o_2.caldaNix(
                activity,
                currentAccount
            ).megafito00O0oO0()
        }
    }
}
