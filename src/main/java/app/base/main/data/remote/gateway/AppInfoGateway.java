package app.base.main.data.remote.gateway;

import com.google.gson.JsonObject;

import app.base.main.data.net.http.ApiConnection;
import app.base.main.data.remote.api.impl.AppInfoService;

import io.reactivex.Observable;

public class AppInfoGateway {
    /**
     * Each gateway builds its own AppInfoService over the connection from
     * ApiConnection.getInstance().
     */
    AppInfoService service = new AppInfoService(ApiConnection.getInstance());

    public Observable<JsonObject> getNotice(int page) {
        return service.loadNotice(page);
    }

    public Observable<JsonObject> getRevision(int page) {
        return service.loadRevision(page);
    }

}
