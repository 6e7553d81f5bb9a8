package core.base.support.health.shealth

import android.app.Activity
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

/**
 * Connection to Samsung Health and its data permissions.
 */
class SHealthManager(private val activity: Activity) {

    interface ResultListener {
        fun onResult(isConnected: Boolean)
    }

    private var resultListener: ResultListener? = null
    private var store: HealthDataStore? = null

    /**
     * The listener may be set after requestPermissions: the result always arrives later.
     */
    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    /**
     * Connects, then asks for the keys. The listener hears true only when the connection holds
     * and every key is granted.
     */
    fun requestPermissions(keys: Set<HealthPermissionManager.PermissionKey>) {
        disconnect()
        val dataStore = HealthDataStore(activity, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {
                HealthPermissionManager(store).requestPermissions(keys, activity).setResultListener { result ->
                    resultListener?.onResult(!result.resultMap.containsValue(false))
                }
            }

            override fun onConnectionFailed(error: HealthConnectionErrorResult) {
                resultListener?.onResult(false)
            }

            override fun onDisconnected() {
                resultListener?.onResult(false)
            }
        })
        store = dataStore
        dataStore.connectService()
    }

    fun disconnect() {
        store?.disconnectService()
        store = null
    }
}
