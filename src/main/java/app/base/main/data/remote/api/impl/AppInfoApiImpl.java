/*
 * Implements both fetches as Observables whose network work runs only when subscribed. The
 * revision request posts the locally stored version and timestamp through the shared ApiClient.
 * The notice request builds its own logging OkHttp client and parses the body itself.
 */
package app.base.main.data.remote.api.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import app.core.data.net.http.client.RequestParams;
import app.base.main.data.remote.api.AppInfoApi;
import app.module.feature.common.util.storage.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppInfoApiImpl implements AppInfoApi {
    ApiClient apiConnection;

    public AppInfoApiImpl(ApiClient connection) {
        apiConnection = connection;
    }

    /**
     * 携带本地保存的版本号及更新时间请求版本信息，并向下传递返回结果
     */
    private void emitRevision(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        SpHelper deviceInfo = SpHelper.INSTANCE;
        // Missing stored values fall back to the string "0", so a first run still sends both
        // parameters.
        params.put("version", deviceInfo.getString("device_info_version", "0", 0L));
        params.put("updated_stamp", deviceInfo.getString("device_info_updated_stamp", "0", 0L));
        // post returns its result directly, so it blocks the subscribing thread; RxJava routes any
        // exception thrown here to onError.
        emitter.onNext(apiConnection.post(REVISION_URL, params));
        emitter.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchNotice() {
        // The client and interceptor are rebuilt on every subscription, so each subscriber
        // triggers its own request.
        return Observable.create(emitter -> {
            // 使用单独的 OkHttp 客户端直接请求通知信息，失败时打印异常并向下传递错误
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();

            JsonParser psr=new JsonParser();
            try {
                // execute blocks the subscribing thread; a null body or a JSON value that is not
                // an object throws and reaches the catch below.
                emitter.onNext(
                        psr.parse(
                                client.newCall(
                                        new Request.Builder().url(NOTICE_URL).get().build()
                                )
                                        .execute()
                                        .body()
                                        .string()
                        ).getAsJsonObject());
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchRevision() {
        // Preferences are read again on each subscription, so values saved in between are sent.
        return Observable.create(this::emitRevision);
    }
}
