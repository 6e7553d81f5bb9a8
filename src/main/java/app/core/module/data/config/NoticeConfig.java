/*
 * Gson reads only notice_url from the stored JSON and ignores other keys.
 */
package app.core.module.data.config;

import com.google.gson.annotations.SerializedName;

/**
 * 最新通知的配置: 通知页面的地址
 */
public class NoticeConfig {

    @SerializedName("notice_url")
    private String noticeUrl;

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
