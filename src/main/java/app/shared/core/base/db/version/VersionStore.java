/*
 * Keeps one version name in a private preferences file named app_version, read and written
 * directly through SharedPreferences.
 */
package app.shared.core.base.db.version;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravel.foreign.base.BaseApplication;

/**
 * 本机保存的软件版本号, 与用户数据分开存放, 退出登录也不清除
 */
public class VersionStore {

    private final SharedPreferences store = BaseApplication.getAppContext()
            .getSharedPreferences("app_version", Context.MODE_PRIVATE);

    public String getVersion() {
        // Returns an empty string until saveVersion has run once.
        return store.getString("version_name", "");
    }

    public void saveVersion(String versionName) {
        store.edit().putString("version_name", versionName).apply();
    }
}
