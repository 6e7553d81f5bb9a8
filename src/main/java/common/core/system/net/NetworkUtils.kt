package common.core.system.net

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** True when the phone has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
