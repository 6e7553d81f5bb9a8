/*
 * Fetches revision data through AppInfoApi on the shared ApiClient and turns it into VersionData.
 * Before that data reaches the subscriber, its version and update stamp are written to SpHelper.
 */
package app.shared.core.api.version;

import com.google.gson.JsonObject;
import com.torravel.foreign.main.model.VersionData;

import app.base.main.data.remote.api.AppInfoApi;
import app.base.main.data.remote.api.impl.AppInfoApiImpl;
import app.module.feature.common.util.storage.SpHelper;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用版本信息: 请求服务器, 保存返回的设备信息版本号和更新时间, 下次请求时带上
 */
public class VersionService {

    private final AppInfoApi api = new AppInfoApiImpl(ApiClient.getInstance());

    public Observable<VersionData> getVersionData() {
        // Nothing is requested or stored until someone subscribes, and subscribeOn puts both the
        // request and these writes on the IO scheduler.
        return api.fetchRevision().map(response -> {
            VersionData data = VersionData.from(response);
            SpHelper.INSTANCE.put("device_info_version", data.getVersion(), 0L, 1);
            SpHelper.INSTANCE.put("device_info_updated_stamp", data.getUpdatedStamp(), 0L, 1);
            return data;
        }).subscribeOn(Schedulers.io());
    }
}
