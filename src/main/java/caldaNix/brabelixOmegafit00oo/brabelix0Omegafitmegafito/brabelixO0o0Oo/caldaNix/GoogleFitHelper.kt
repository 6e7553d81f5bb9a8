/*
 * Connects the app to Google Fit so that weight readings can be written to the user's fitness
 * history. Sign-in starts with startSignIn, and handleSignInResult takes the returned request code
 * and data. On success it calls checkFitPermissions, which either asks for Fit access or
 * broadcasts GOOGLE_FIT_SUCCESS inside the app. The permission result uses its own request code
 * and goes back through handleSignInResult. uploadWeight and FitDataUploadTask both turn a weight
 * into a one-point data set through buildWeightDataSet, and mFitnessOptions is shared by the
 * permission check and the permission request.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.caldaNix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOoOO.ThirdUploadDataUtils
import sdk.ble.common.utils.LogUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object GoogleFitHelper {
    /**
     * Local broadcast actions that tell app receivers how the connect flow ended; the intents
     * carry no extras, so receivers can tell the outcomes apart only by the action.
     */
    const val GOOGLE_FIT_SUCCESS = "google_fit_success"
    const val GOOGLE_FIT_FAILURE = "google_fit_failure"
    /**
     * Both request codes are accepted by handleSignInResult, so the sign-in result and the
     * permission result go through the same parsing.
     */
    private const val GOOGLE_SIGN_IN = 101
    private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 102
    val TAG = ThirdUploadDataUtils.TAG
    /**
     * Used both to test and to request permissions, so the granted scope matches the scope that
     * was checked.
     */
    private val mFitnessOptions =
        FitnessOptions.builder().addDataType(DataType.TYPE_WEIGHT, 1)
            .build()

    private fun buildWeightDataSet(
        activity: Activity,
        weight: Float,
        timeStamp: Long
    ): DataSet {
        // The weight point is stored as a one-hour interval that ends at timeStamp; for example, a
        // reading at 10:30 covers 9:30 to 10:30.
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        val endTime = calendar.timeInMillis
        calendar.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = calendar.timeInMillis

        // The source is tied to this app's package and the weight type, so inserted points are
        // attributed to this app.
        val weightSource = DataSource.Builder().setAppPackageName(
            activity
        ).setDataType(DataType.TYPE_WEIGHT).setStreamName(
            "weight"
        ).setType(0)
            .build()

        val weightDataSet = DataSet.create(weightSource)
        val weightDataPoint = weightDataSet.createDataPoint().setTimeInterval(
            startTime,
            endTime,
            TimeUnit.MILLISECONDS
        )
        // The weight value is set on the point before the point is added to the set, and the set
        // returned holds exactly one point.
        weightDataPoint.getValue(
            Field.FIELD_WEIGHT
        ).setFloat(weight)
        weightDataSet.add(weightDataPoint)
        return weightDataSet
    }

    /**
     * Performs the same insert as uploadWeight but blocks its background thread until the insert
     * task finishes, and it reports no result.
     */
    private class FitDataUploadTask(
        val activity: Activity,
        val account: GoogleSignInAccount,
        val weight: Float,
        val timeStamp: Long
    ) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            val task = Fitness.getHistoryClient(
                activity,
                account
            ).insertData(
                buildWeightDataSet(
                    activity,
                    weight,
                    timeStamp
                )
            )
            // Poll once a second until the upload task has completed
            while (true) {
                // Only completion is checked, so a failed insert also ends the loop.
                if (task.isComplete()) {
                    break
                }
                try {
                    // An interrupt is printed and the loop keeps polling, so the task still waits
                    // for completion.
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

    private fun sendBroadcastAction(context: Context, actionType: String) {
        // The intent carries only the action string.
        val intent = Intent(actionType)
        LocalBroadcastManager.getInstance(context).
        sendBroadcast(intent)
    }

    fun handleSignInResult(activity: Activity, requestCode: Int, data: Intent?) {
        LogUtils.log(
            TAG,
            "GoogleFit handleSignInResult: $requestCode"
        )
        // Any other request code is ignored, so callers can pass every activity result here.
        if (requestCode == GOOGLE_SIGN_IN || requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            try {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                result?.let {
                    if (result.isSuccess()) {
                        // getResult throws ApiException if the sign-in task failed, and that
                        // exception is handled by the catch below.
                        val googleAccount = GoogleSignIn.getSignedInAccountFromIntent(data)
                            .getResult(ApiException::class.java)
                        LogUtils.log(
                            TAG,
                            "GoogleFit 登录成功结果：" + googleAccount?.email + "----"+googleAccount?.id)
                        // A successful sign-in continues straight into the Fit permission check,
                        // which finishes the flow with a broadcast or a permission request.
                        checkFitPermissions(activity)
                    } else {
                        sendBroadcastAction(activity, GOOGLE_FIT_FAILURE)
                        LogUtils.log(
                            TAG,
                            "GoogleFit 登录返回的result显示不成功："
                                    + result.isSuccess()
                                    + "," + result.status
                                    + "," + result.signInAccount
                        )
                    }
                } ?: run{
                    sendBroadcastAction(activity, GOOGLE_FIT_FAILURE)
                    LogUtils.log(
                        TAG,
                        "GoogleFit onActivityResult回调的result为null"
                    )
                }
            } catch (e: ApiException) {
                // In this path the error is only logged.
                LogUtils.log(
                    TAG,
                    "GoogleFit signInResult:failed code=" + e.statusCode
                )
            }
        }
    }

    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        return GoogleSignIn.getLastSignedInAccount(context)
    }

    fun isGooglePlayServicesAvailable(context: Context):Boolean {
        val status = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
        // Any nonzero status counts as unavailable.
        return status == 0
    }

    fun checkGooglePlayServices(activity: Activity, isShowDialog: Boolean):Boolean {
        var result = true
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != 0) {
            result = false
            // The dialog is shown only when the error can be resolved by the user and the caller
            // asked for it; in either case the method returns false for any nonzero status.
            if (googleApiAvailability.isUserResolvableError(status) && isShowDialog) {
                googleApiAvailability.getErrorDialog(
                    activity,
                    status,
                    2404
                ).show()
            }
        }
        return result
    }

    fun startSignIn(activity: Activity) {
        val signInOptions = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        ).requestEmail()
            .build()
        //构建Google API客户端
        val googleSignInClient = GoogleSignIn.getClient(
            activity,
            signInOptions
        ) //显示Intent
        // The result arrives in the activity's result callback with GOOGLE_SIGN_IN and should be
        // passed to handleSignInResult.
        val signInIntent = googleSignInClient.getSignInIntent()
        activity.startActivityForResult(
            signInIntent,
            GOOGLE_SIGN_IN
        )
    }

    fun checkFitPermissions(activity: Activity) {
        val currentAccount = GoogleSignIn.getAccountForExtension(
            activity,
            mFitnessOptions
        )
        // When access is missing, the answer comes back later with
        // GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, and no broadcast is sent here.
        if (!GoogleSignIn.hasPermissions(
                currentAccount,
                mFitnessOptions
            )
        ) {
            GoogleSignIn.requestPermissions(
                activity,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                currentAccount,
                mFitnessOptions
            )
        } else {
            // Access is already granted, so success is reported at once without any dialog.
            sendBroadcastAction(activity, GOOGLE_FIT_SUCCESS)
        }
    }

    /**
     * Signs the Google account out of this app, so the next switch-on starts with sign-in.
     */
    fun disconnect(activity: Activity) {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    fun uploadWeight(activity: Activity, weight: Float, timeStamp: Long) {
        val currentAccount = GoogleSignIn.getLastSignedInAccount(activity)
        // With no signed-in account, only sign-in is started and the weight is not kept, so the
        // caller must upload it again after sign-in succeeds.
        if (currentAccount == null) {
            startSignIn(activity)
        } else {
            // The insert runs asynchronously, and its outcome is only logged, not broadcast.
            Fitness.getHistoryClient(
                activity,
                currentAccount
            ).insertData(
                buildWeightDataSet(
                    activity,
                    weight,
                    timeStamp
                )
            ).addOnSuccessListener { aVoid -> LogUtils.log(TAG, "数据上传成功") }
                .addOnFailureListener {e -> LogUtils.log(TAG, "数据上传失败: $e") }
        }
    }

    fun subscribeToRecording(activity: Activity) {
        val currentAccount = GoogleSignIn.getLastSignedInAccount(activity)
        // Without a signed-in account nothing is subscribed and nothing is reported.
        if (currentAccount != null){
            Fitness.getRecordingClient(
                activity,
                currentAccount
            ).subscribe(DataType.TYPE_WEIGHT)
        }
    }
}
