/*
 * Declares how the app fetches a notice document and its revision information as JSON, each
 * delivered through an RxJava Observable, along with the two endpoint URLs used.
 */
package app.base.main.data.remote.api;

import com.google.gson.JsonObject;

import app.core.net.base.http.client.ApiConfig;

import io.reactivex.Observable;

public interface AppInfoApi {

    /**
     * 获取通知信息页面
     */
    String NOTICE_URL = ApiConfig.host("http://monitor.example") + "/notice.json";
    /**
     * 应用版本信息页面
     */
    String REVISION_URL = ApiConfig.BASE_URL + "apps/check_app_revision.json";

    /**
     * 获取通知信息
     */
    Observable<JsonObject> fetchNotice();


    /**
     * 获取应用版本信息
     */
    Observable<JsonObject> fetchRevision();
}
