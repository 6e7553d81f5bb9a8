/*
 * Holds the version name in a static field and looks up the package info for the running app.
 */
package app.shared.core.base.system.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 软件版本信息, versionName 在应用启动时读入
 */
public class AppInfo {

    public static String versionName = "";

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null when the lookup fails and must check for it.
            return null;
        }
    }
}
