/*
 * Saves the notice settings JSON under one preference key, overwriting any earlier value, and
 * reads it back through Gson into NoticeConfig.
 */
package app.core.module.data.config.store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core.module.data.config.NoticeConfig;
import app.module.feature.common.util.storage.SpHelper;

/**
 * 服务器下发的配置, 以 json 存于 SharedPreferences
 */
public class SettingsStore {

    private static final String KEY_NOTICE_CONFIG = "key_notice_config";

    /** 没有保存过时返回 null */
    public NoticeConfig getNoticeConfig() {
        String json = SpHelper.INSTANCE.getString(KEY_NOTICE_CONFIG, "", 0L);
        if (json.isEmpty()) return null;
        // A saved object without notice_url gives a NoticeConfig whose url is null.
        return new Gson().fromJson(json, NoticeConfig.class);
    }

    public void saveNoticeConfig(JsonObject config) {
        SpHelper.INSTANCE.put(KEY_NOTICE_CONFIG, config.toString(), 0L, 0);
    }
}
