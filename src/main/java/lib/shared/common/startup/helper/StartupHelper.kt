/*
 * Writes the current version name to both VersionStore and SpHelper, first looking it up from the
 * package if AppInfo does not hold it yet.
 */
package lib.shared.common.startup.helper

import android.content.Context
import app.module.feature.common.util.storage.SpHelper
import app.shared.core.base.db.version.VersionStore
import app.shared.core.base.system.info.AppInfo

/**
 * 首次启动的页面走完了: 记下当前版本号, 下次启动不再是首次启动 (同 LauncherPresenterImpl)
 */
object StartupHelper {

    @JvmStatic
    fun prepare(context: Context) {
        // If the package info is unavailable, the name becomes an empty string, and that value is
        // what gets stored.
        if (AppInfo.versionName.isNullOrEmpty()) {
            AppInfo.versionName = AppInfo.getPackageInfo(context)?.versionName ?: ""
        }
        VersionStore().saveVersion(AppInfo.versionName)
        SpHelper.put("key_version_code", AppInfo.versionName, 0L, 1)
    }
}
