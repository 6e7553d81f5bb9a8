/*
 * Posts bind and unbind requests through ApiClient and wraps each in an Observable that emits the
 * response's data object, then completes.
 */
package app.scale.client.core.measure.remote.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import io.reactivex.Observable;

/**
 * 设备绑定与解绑的服务器接口, 发出返回的 data
 */
public class DeviceApi {

    private final ApiClient client;

    public DeviceApi(ApiClient client) {
        this.client = client;
    }

    public Observable<JsonObject> bindDevice(RequestParams params) {
        return request("devices/bind_device.json", params);
    }

    /**
     * Unbinding sends only the mac.
     */
    public Observable<JsonObject> unbindDevice(String mac) {
        RequestParams params = new RequestParams();
        params.put("mac", mac);
        return request("devices/unbind_device.json", params);
    }

    private Observable<JsonObject> request(String path, RequestParams params) {
        return Observable.create(emitter -> {
            // The blocking post runs on whatever thread subscribes, once per subscription.
            JsonObject response = client.post(ApiConfig.BASE_URL + path, params);
            // A null response completes without emitting anything.
            if (response != null) {
                JsonElement data = response.get("data");
                // Missing or non-object data, such as an array, becomes an empty JsonObject.
                emitter.onNext(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
            }
            emitter.onComplete();
        });
    }
}
