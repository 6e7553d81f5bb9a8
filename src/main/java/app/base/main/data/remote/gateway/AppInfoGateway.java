/*
 * Gives callers notice and revision Observables, passing each request to one AppInfoApiImpl backed
 * by the shared ApiClient instance.
 */
package app.base.main.data.remote.gateway;

import com.google.gson.JsonObject;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import app.base.main.data.remote.api.impl.AppInfoApiImpl;

import io.reactivex.Observable;

public class AppInfoGateway {
    /**
     * Each gateway builds its own service when constructed.
     */
    AppInfoApiImpl service = new AppInfoApiImpl(ApiClient.getInstance());

    public Observable<JsonObject> getNotice(int page) {
        return service.fetchNotice();
    }

    public Observable<JsonObject> getRevision(int page) {
        return service.fetchRevision();
    }

}
