/*
 * Keeps the local greenDAO device table and the server's bind list in step. Local queries run
 * straight against the DAO from DaoManager, while bind and unbind return RxJava Observables from
 * DeviceApi whose callbacks change the same table. The current device is a MAC stored under
 * "current_device"; getCurrentDevice and syncDevices fill it when it is empty. Table changes in
 * addDevice and the lookup in deleteDeviceFromServer happen at call time, but that method's delete
 * only runs once the returned Observable is subscribed.
 */
package app.scale.client.core.measure.repository;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.List;

import app.core.data.common.db.manager.DaoManager;
import app.core.data.net.http.client.RequestParams;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import app.scale.client.core.measure.mapper.DeviceJsonParser;
import app.scale.client.core.measure.remote.api.DeviceApi;
import app.module.feature.common.util.storage.SpHelper;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import io.reactivex.Observable;

/**
 * Holds both the local-database access and the network calls for devices.
 */
public class DeviceRepository {

    /**
     * Used only by syncDevices for its editor; the other methods go through SpHelper.INSTANCE
     * instead.
     */
    SpHelper      preferences =
            SpHelper.getInstance();
    /**
     * Every query, insert and delete in this class goes through this one DAO, obtained when the
     * repository is built.
     */
    TorraVelDeviceDao          deviceDao =
            DaoManager.INSTANCE.getDeviceDao();

    DeviceApi apiClient     =
            new DeviceApi(ApiClient.getInstance());

    DeviceJsonParser       parser        = new DeviceJsonParser();

    Query<TorraVelDeviceModel> allDevicesQuery =
            deviceDao.queryBuilder().build();

    // ---------------- local database API ----------------

    public List<TorraVelDeviceModel> listDevicesByUser(long userId) {
        // Rows whose UseId equals userId; an empty list rather than null when the user has none.
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.UseId.eq(userId))
                .list();
    }

    public TorraVelDeviceModel getCurrentDevice() {
        SpHelper sp = SpHelper.INSTANCE;
        String currentMac = sp.getString(
                "current_device", "", 0);

        // limit(1) keeps unique() from throwing when several rows, for different users, share the
        // MAC; it returns null when none match.
        TorraVelDeviceModel current = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(currentMac))
                .limit(1)
                .unique();
        if (current != null) {
            return current;
        }

        // Fallback is the first row of any user; saving its MAC makes the next call hit the direct
        // lookup. With an empty table it returns null and leaves the preference as it was.
        TorraVelDeviceModel fallback = deviceDao.queryBuilder().limit(1).unique();
        if (fallback != null) {
            sp.putString(
                    "current_device",
                    fallback.getMac(), 0, 1);
        }
        return fallback;
    }

    /** The bound band: the first device of the wrist type, or null when there is none. */
    public TorraVelDeviceModel getCurrentWrist() {
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(TorraVelDeviceModel.TYPE_WRIST))
                .limit(1)
                .unique();
    }

    /**
     * Without limit(1), unique() throws if two rows share this MAC and user; saveOrReplaceDevice
     * and addDevice keep that pair to one row.
     */
    public TorraVelDeviceModel findDevice(String mac, long userId) {
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(mac),
                       TorraVelDeviceDao.Properties.UseId.eq(userId))
                .unique();
    }

    /**
     * Replaces by MAC and user rather than by key: the matching row's id is copied onto device so
     * insertOrReplace overwrites it. Example: stored row id 7 with MAC A for user 5; saving
     * another MAC-A device for user 5 sets its id to 7 and rewrites that row instead of adding a
     * second.
     */
    public void saveOrReplaceDevice(TorraVelDeviceModel device, long userId) {
        TorraVelDeviceModel existing = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac()),
                       TorraVelDeviceDao.Properties.UseId.eq(userId))
                .limit(1)
                .unique();
        if (existing != null) {
            device.setId(existing.getId());
        }
        deviceDao.insertOrReplace(device);
    }

    /**
     * Rows of this user still at upload status 0; applyBindInfo moves a row to 2 after a bind.
     */
    public List<TorraVelDeviceModel> listUnuploadedDevices(long userId) {
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.UseId.eq(userId),
                       TorraVelDeviceDao.Properties.UploadStatus.eq(0))
                .list();
    }

    /**
     * Same filter as deleteFirstWifiDevice, so while the table is unchanged both pick the same
     * row; rows of every user are searched.
     */
    public TorraVelDeviceModel getFirstWifiDevice() {
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(1),
                       TorraVelDeviceDao.Properties.UploadStatus.notEq(-1))
                .limit(1)
                .unique();
    }

    /** Deletes the first device of type 1 whose upload status is not -1. */
    public void deleteFirstWifiDevice() {
        TorraVelDeviceModel device = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(1),
                       TorraVelDeviceDao.Properties.UploadStatus.notEq(-1))
                .limit(1)
                .unique();
        // A missing row is a no-op, not an error.
        if (device != null) {
            deviceDao.delete(device);
        }
    }

    /**
     * Searches all users: any row named exactly "QN-Wifi", else any row of type 2; a first hit
     * skips the second query.
     */
    public boolean hasScaleOrDoubleDevice() {
        TorraVelDeviceModel scaleMatch = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.ScaleName.eq("QN-Wifi"))
                .limit(1)
                .unique();
        if (scaleMatch != null) {
            return true;
        }
        TorraVelDeviceModel deviceTypeMatch = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(2))
                .limit(1)
                .unique();
        return deviceTypeMatch != null;
    }

    /**
     * The account's devices from the server (MessageRepository.getServerDevices) become the user's.
     * A null or empty list leaves the table and the stored current device untouched.
     */
    public void syncDevices(List<TorraVelDeviceModel> devices, long userId) {
        if (devices == null || devices.size() == 0) {
            return;
        }

        // Drops every other user's rows first, so afterwards the table holds only this user's
        // devices. forCurrentThread binds the delete query to the calling thread, as greenDAO
        // requires.
        deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.UseId.notEq(userId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        // The user's devices: one already stored (same mac) is replaced, not added again
        for (TorraVelDeviceModel device : devices) {
            // UseId must be set before saving, or the MAC-and-user match in saveOrReplaceDevice
            // would miss the row.
            device.setUseId(userId);
            saveOrReplaceDevice(device, userId);
        }

        // Nothing more to do when a current device is already stored.
        String currentMac = SpHelper.INSTANCE
                .getString("current_device", "", 0);
        // Only an empty stored MAC leads to the pick below, so a device chosen earlier survives
        // the sync.
        if (!currentMac.isEmpty()) {
            return;
        }

        // Walks from the end so the earliest matching entry is written last and wins. Example: [A
        // type 0, B type 1, C type 0] stores C, then B's model, then A, leaving A current. Entries
        // of other types are skipped.
        for (int i = devices.size() - 1; i >= 0; i--) {
            TorraVelDeviceModel entry = devices.get(i);
            if (entry.getDeviceType().intValue() == 0) {
                SpHelper.INSTANCE.putString(
                        "current_device",
                        entry.getMac(), 0, 1);
            } else if (entry.getDeviceType().intValue() == 1) {
                SharedPreferences.Editor editor = preferences.getEditor();
                editor.putString("key_wrist_internal_model",
                        entry.getInternalModel());
                // commit writes synchronously, so the model is saved before the loop goes on.
                editor.commit();
            }
        }
    }

    // ---------------- network API ----------------

    public Observable<JsonObject> deleteDeviceFromServer(String mac,
                                                             long userId,
                                                             boolean needServer) {
        // Looks up by both MAC and user. With no such row, it emits nothing and touches neither the
        // server nor the table.
        TorraVelDeviceModel device = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(mac),
                       TorraVelDeviceDao.Properties.UseId.eq(userId))
                .limit(1)
                .unique();
        if (device == null) {
            return Observable.empty();
        }
        if (needServer) {
            // The row is deleted only when the server emits a response; if the unbind fails,
            // onError reaches the subscriber and the row stays.
            return apiClient.unbindDevice(mac).doOnNext(
                    response -> this.deleteDevice(device, response));
        }
        // Local-only path: one empty JsonObject is emitted and the row is deleted on completion,
        // after the subscriber has received that item; without a subscription the row is kept.
        return Observable.just(new JsonObject()).doOnComplete(
                () -> deleteDeviceOnly(device));
    }

    public Observable<JsonObject> addDevice(final TorraVelDeviceModel device,
                                                RequestParams params,
                                                boolean needServer) {
        TorraVelDeviceDao deviceDao = this.deviceDao;
        // Runs at call time, not on subscription: every row with this MAC, whatever its user, is
        // removed so the insert below leaves no duplicate.
        DeleteQuery<TorraVelDeviceModel> deleteQuery =
                deviceDao.queryBuilder()
                        .where(TorraVelDeviceDao.Properties.Mac.eq(
                                       device.getMac()))
                        .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();

        // Inserted before any server call, so a failed bind still leaves the new row in the table.
        deviceDao.insert(device);

        if (needServer) {
            // applyBindInfo runs on each response before the subscriber sees it; an exception
            // thrown there becomes onError.
            return apiClient.bindDevice(params)
                    .doOnNext(response ->
                            DeviceRepository.this.applyBindInfo(device, response));
        }
        // Without the server the row keeps the upload status the caller set, so
        // listUnuploadedDevices may still return it.
        return Observable.just(new JsonObject());
    }

    private void applyBindInfo(final TorraVelDeviceModel device,
                               JsonObject response) throws Exception {
        // Expects a non-empty "device_binds_ary" and reads only its first entry; a missing or
        // empty array throws here, after the status was set on the object but before anything is
        // saved.
        device.setUploadStatus(2);
        JsonArray bindArray = response.getAsJsonArray("device_binds_ary");
        JsonObject bindInfo = bindArray.get(0).getAsJsonObject();
        // wifi_name is optional; when absent the device keeps its earlier Wi-Fi name.
        if (bindInfo.has("wifi_name")) {
            device.setWifiName(bindInfo.get("wifi_name").getAsString());
        }
        // Writes the new status and name back in one update; nothing reaches the table before this
        // line.
        deviceDao.update(device);
    }

    private void deleteDevice(final TorraVelDeviceModel device,
                              JsonObject response) throws Exception {
        // The response is not read; this and deleteDeviceOnly do the same delete, with signatures
        // that fit doOnNext and doOnComplete.
        deviceDao.delete(device);
    }

    private void deleteDeviceOnly(final TorraVelDeviceModel device) throws Exception {
        deviceDao.delete(device);
    }
}
