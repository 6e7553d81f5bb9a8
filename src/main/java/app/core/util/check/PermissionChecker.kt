/*
 * Returns the result of checking the INTERNET permission as an int, which callers compare with
 * PERMISSION_GRANTED (PackageManager's own value).
 */
package app.core.util.check

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.scale.app.permission.core.PermissionHelper

/**
 * 打开消息页前的检查: 消息来自服务器, 需要网络权限
 */
object PermissionChecker {

    const val PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun checkPermission(context: Context): Int =
            PermissionHelper.checkSelfPermission(context, Manifest.permission.INTERNET)
}
