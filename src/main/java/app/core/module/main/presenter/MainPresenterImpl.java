/*
 * Runs the main screen's startup and background sync work. setView must come first: initData reads
 * the view's context, registers local broadcast receivers for the red-dot flag and for logout,
 * saves the area's measure method, keeps the account's server devices, and starts user sync. The
 * view then calls the public methods to check messages, open notices, or sync devices, wearable
 * data, scale users and encryption keys, and each one is gated by SyncPolicy or login checks.
 * Shared state is the view, the broadcast manager and receivers that destroy later unregisters,
 * and the account captured at init.
 */
package app.core.module.main.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.presenter.BasePresenter;
import com.torravel.foreign.base.presenter.InitPresenter;
import com.torravel.foreign.base.presenter.ViewPresenter;
import com.torravel.foreign.base.util.SyncPolicy;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.measure.bean.UploadScaleUserBean;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;
import com.torravel.foreign.wrist.service.WristDataService;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.data.net.http.client.RequestParams;
import app.scale.client.core.measure.repository.DeviceRepository;
import app.core.module.api.init.InitManager;
import brabelix.app.core.scale.repository.ScaleUserRepository;
import app.core.module.data.config.NoticeConfig;
import app.core.module.data.config.store.SettingsStore;
import app.scale.data.domain.user.ScaleSecretInfo;
import app.core.module.data.db.ScaleUser;
import app.scale.data.domain.user.userstore.ScaleSecretInfoRepository;
import com.torravel.foreign.user.model.UserManager;
import app.core.module.data.db.dao.ScaleUserDao;
import app.core.module.data.util.area.AreaRequest;
import sdk.ble.common.utils.LogUtils;
import app.module.feature.common.util.storage.SpHelper;
import app.core.module.main.area.AreaRepository;
import app.core.module.main.area.AreaResult;
import app.core.module.main.view.contract.IMainView;
import app.core.module.repository.message.MessageRepository;
import app.core.module.repository.wearable.WearableSyncManager;
import app.core.module.sync.user.UserSyncManager;
import app.core.module.web.navigation.WebNavigator;

import io.reactivex.Observable;

public class MainPresenterImpl implements BasePresenter, ViewPresenter<IMainView>, InitPresenter {

    private static final String TAG = "MainPresenterImpl";

    /**
     * Set only by setView; every method except initData dereferences it without a null check, so
     * setView must run before any other call.
     */
    private IMainView view;
    /**
     * isLoggedIn() false is treated as tourist mode throughout.
     */
    private UserManager mLoginState = new UserManager();

    private SettingsStore mSettingsStore = new SettingsStore();
    private MessageRepository mMessegeRepository = new MessageRepository();

    private DeviceRepository deviceRepository = new DeviceRepository();
    /**
     * Assigned only in initData; destroy relies on the receiver null checks so it never touches
     * this while it is unset.
     */
    private LocalBroadcastManager broadcastManager;

    // 退出登录广播
    private BroadcastReceiver logoutReceiver;
    /**
     * Null until initData registers it, which lets destroy skip unregistering when initData
     * returned early.
     */
    private BroadcastReceiver redDogReceiver;
    // 启动时登录的账号 (游客为空); 启动的用户同步会重存账号, 之后的判断用这里的
    private UserModel account;

    @Override
    public void setView(IMainView iMainView) {
        this.view = iMainView;
    }

    @Override
    public void initData() {
        // Returning here leaves both receivers null, so a later destroy does nothing.
        if (view == null) return;

        broadcastManager = LocalBroadcastManager.getInstance(view
                .getContext());

        // 监听外部点红事件广播
        redDogReceiver = new RedDogReceiver();
        IntentFilter filter = new IntentFilter();
        // This is the same action that sendRedDogBroadcast sends, so the presenter hears its own
        // broadcast: checkNewMessages sends it, RedDogReceiver gets it, and view.showRedDog
        // updates the screen.
        filter.addAction("action_red_dog");
        broadcastManager.registerReceiver(redDogReceiver, filter);

        // 监听退出登录广播
        logoutReceiver = ((BaseApplication) view.getContext().getApplicationContext()).getLogoutReceiver();
        broadcastManager.registerReceiver(logoutReceiver, new IntentFilter("kit_new_action_user_logout"));
        // 撤回同意条款后的登出 (有/没有游客)
        IntentFilter logoutTypes = new IntentFilter("action_logout_type_has_tourist");
        logoutTypes.addAction("action_logout_type_no_tourist");
        broadcastManager.registerReceiver(logoutReceiver, logoutTypes);

        // 初始化游客登录信息标志位
        if (!mLoginState.isLoggedIn()) {
            SpHelper.INSTANCE.save("key_is_tourist_enter", Boolean.TRUE, 0L, 1);
        }

        AreaRepository.INSTANCE.getArea(AreaRequest.build()).subscribe(new DefaultSubscriber<AreaResult>() {
            @Override
            public void onNext(AreaResult area) {
                super.onNext(area);
                // When the area has no measure method, nothing is written and any stored value
                // stays.
                if (area.hasMeasureMethod()) {
                    SpHelper.INSTANCE.save("measure_method", area.getMeasureMethod(), 0L, 0);
                }
            }
        });
        boolean onlyWifi = SyncPolicy.isOnlyWifi();
        // A tourist gets null here, so keepServerDevices and the wrist service calls in
        // syncWearableData skip their account work for the whole life of this presenter.
        account = mLoginState.isLoggedIn() ? UserStore.INSTANCE.getLoginUser() : null;
        // kept on the main thread, where updateDevices rewrites the same device rows
        mMessegeRepository.getServerDevices(onlyWifi).observeOn(AndroidSchedulers.mainThread()).flatMap(netServerDeviceModelList -> {
            keepServerDevices(netServerDeviceModelList);
            return loadUserList(netServerDeviceModelList);
        }).subscribe(new DefaultSubscriber<>());
        // 同步用户列表
        syncUserList();
        InitManager.INSTANCE.init();
    }

    // 服务器上账号的设备记为登录用户绑定的设备; 这时才有的手环由手环服务连接
    private void keepServerDevices(List<TorraVelDeviceModel> devices) {
        // With no login account, the server devices are not written to the local repository.
        if (account == null) return;
        // Read before syncDevices so a follow-up sync starts only when the server list brings the
        // first wristband: no wristband before, one after, and canSyncWearable true means syncData
        // gets posted.
        boolean hadWrist = deviceRepository.getCurrentWrist() != null;
        deviceRepository.syncDevices(devices, account.userId);
        if (!hadWrist && deviceRepository.getCurrentWrist() != null && SyncPolicy.canSyncWearable()) {
            // Posted to the main looper, so it runs after the current callback finishes instead of
            // inside it.
            new Handler(Looper.getMainLooper()).post(WearableSyncManager.INSTANCE::syncData);
        }
    }

    /**
     * An empty server list loads the defaults from the repository; otherwise an empty JsonObject
     * is emitted so the flatMap still yields exactly one item.
     */
    private Observable loadUserList(List netServerDeviceModelList) throws Exception {
        if (netServerDeviceModelList.isEmpty()) return mMessegeRepository.loadDefault();
        return Observable.just(new JsonObject());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Each receiver is checked on its own because initData may never have created it.
        if (logoutReceiver != null) broadcastManager.unregisterReceiver(logoutReceiver);
        if (redDogReceiver != null) broadcastManager.unregisterReceiver(redDogReceiver);
    }

    // 检查是否有新的消息提醒
    public void checkNewMessages() {
        // When messages cannot be checked, no broadcast is sent and the view keeps its current
        // red-dot state.
        if (SyncPolicy.canCheckMessages()) {
            if (SyncPolicy.isOnlyWifi() && !mLoginState.isLoggedIn()) {
                // 仅wifi模式，并且游客登录，不请求消息
                sendRedDogBroadcast(false, 0);
            } else {
                mMessegeRepository.getMessageFlags().subscribe(new DefaultSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        super.onNext(jsonObject);
                        if (jsonObject == null) return;
                        // The notice flag wins: notice 1 gives dot on with index 0; notice 0 and
                        // message 1 gives dot on with index 1; both 0 turns the dot off with index
                        // 0.
                        if (jsonObject.get("new_notice_flag").getAsInt() == 1) {
                            sendRedDogBroadcast(true, 0);
                        } else {
                            if (jsonObject.get("new_message_flag").getAsInt() == 1) {
                                sendRedDogBroadcast(true, 1);
                            } else {
                                sendRedDogBroadcast(false, 0);
                            }
                        }
                    }
                });
            }
        }
    }

    // 跳转到最新通知
    public void openNotice() {
        // The view is cast to Activity, so this works only when the view implementation is an
        // Activity.
        NoticeConfig meg = mSettingsStore.getNoticeConfig();
        if (meg != null) {
            String noticeUrl = meg.getNoticeUrl();
            if (!TextUtils.isEmpty(noticeUrl)) {
                WebNavigator.openUrl((Activity) view,
                        noticeUrl, false);
            }
        }
    }

    public void openHome() {
        // The configured notice URL serves only as a condition here; the home page is opened, not
        // that URL.
        NoticeConfig meg = mSettingsStore.getNoticeConfig();
        if (meg != null) {
            String noticeUrl = meg.getNoticeUrl();
            if (!TextUtils.isEmpty(noticeUrl)) {
                WebNavigator.openHome(view.getContext());
            }
        }
    }

    // 同步用户列表
    public void syncUserList() {
        // Uses the login user, whereas the upload and device methods use getCurrentUser.
        UserModel loginedUser = UserStore.INSTANCE.getLoginUser();
        if (SyncPolicy.canSyncUsers() && loginedUser != null) {
            UserSyncManager userSyncManager = UserSyncManager.INSTANCE;
            // All three syncs get the same user id and are issued one after another without
            // waiting on each other.
            userSyncManager.syncUserInfo(loginedUser.userId, view.getContext());
            userSyncManager.syncUserData(loginedUser.userId, view.getContext());
            userSyncManager.syncGirths(loginedUser.userId);
        }
    }

    // 同步设备
    public void syncDevices() {
        // A tourist in Wi-Fi-only mode gets no device update; in every other case updateDevices
        // runs, and it still returns when there is no current user.
        if (SyncPolicy.isOnlyWifi()) {
            if (mLoginState.isLoggedIn()) {
                updateDevices();
            }
        } else {
            updateDevices();
        }
    }

    public void syncWearableData() {
        if (SyncPolicy.canSyncWearable()) {
            WearableSyncManager.INSTANCE.syncData();
            // 手环数据: 登录用户先从服务器拉取, 再上传本机未同步的
            if (account != null) {
                WristDataService.execute(view.getContext(), WristDataService.EXTRA_WRIST_FLAG_SYNC);
                WristDataService.execute(view.getContext(), WristDataService.EXTRA_WRIST_FLAG_UPLOAD);
            }
        }
    }

    // 上传wsp秤用户，没有待上传的用户时从服务器获取用户列表
    public void uploadUsers() {
        // Exactly one branch runs: pending local users are uploaded, or, when none are pending,
        // the local table is rebuilt from the server.
        List<ScaleUser> notUploadedUsers = ScaleUserDao.INSTANCE.getNotUploadedUsers();
        if (!notUploadedUsers.isEmpty()) {
            // 上传数据
            Gson gson = new Gson();
            ArrayList<UploadScaleUserBean> beans = new ArrayList<>();
            for (ScaleUser scaleUser : notUploadedUsers) {
                // Users with an index of 0 or less are left out and stay not-uploaded. Example:
                // pending users at index 0 and 3 send only the index-3 user. If every pending user
                // is left out, the method returns without fetching from the server.
                if (scaleUser.getIndex().intValue() > 0) {
                    UploadScaleUserBean bean = new UploadScaleUserBean();
                    bean.setKey(scaleUser.getKey());
                    bean.setIndex(scaleUser.getIndex());
                    bean.setUser_id(scaleUser.getUserId());
                    bean.setMac(scaleUser.getMac());
                    bean.setMethod(scaleUser.getMethod());
                    beans.add(bean);
                }
            }
            if (beans.isEmpty()) return;
            final String jsonString = gson.toJson(beans);
            LogUtils.info(TAG, "上传wsp秤用户: " + jsonString);
            ScaleUserRepository.INSTANCE.createWspScaleUser(jsonString).subscribe(new DefaultSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        for (UploadScaleUserBean bean : beans) {
                            ScaleUserDao scaleUserDao = ScaleUserDao.INSTANCE;
                            // Rows are found again by user id and MAC, and only the rows that were
                            // sent get marked; a false result marks nothing, so they are sent
                            // again on the next call.
                            ScaleUser user = scaleUserDao.find(bean.getUser_id(), bean.getMac());
                            if (user != null) {
                                user.setUploaded(true);
                                scaleUserDao.save(user);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.info(TAG, "上传wsp秤用户失败：" + e);
                }
            });
        } else {
            // 从服务器那用户列表
            ScaleUserRepository.INSTANCE.fetchWspScaleUsers().subscribe(new DefaultSubscriber<ArrayList<OnScaleUserBean>>() {
                @Override
                public void onNext(ArrayList<OnScaleUserBean> onScaleUserBeans) {
                    Log.e(TAG, "向服务器获取wsp秤端用户列表： " + onScaleUserBeans.toString());
                    // The local table is wiped and replaced by the server list; this branch runs
                    // only when no local user is waiting to upload.
                    ScaleUserDao.INSTANCE.clear();
                    for (OnScaleUserBean user : onScaleUserBeans) {
                        ScaleUser scaleUser = new ScaleUser();
                        scaleUser.setMac(user.getMac());
                        scaleUser.setUserId(user.getUserId());
                        // Both upload flags are set so that neither uploadUsers nor
                        // uploadModifiedUsers sends these server copies back.
                        scaleUser.setUploaded(true);
                        scaleUser.setModifyUploaded(true);
                        scaleUser.setIndex(user.getIndex());
                        scaleUser.setKey(user.getKey());
                        scaleUser.setScaleUserId(user.getScaleUserId());
                        scaleUser.setMethod(user.getMethod());
                        ScaleUserDao.INSTANCE.save(scaleUser);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.info(TAG, "向服务器获取wsp秤端用户列表失败：" + e.toString());
                }
            });
        }
    }

    // 上传需要修改算法的wsp秤用户信息
    public void uploadModifiedUsers() {
        List<ScaleUser> modifiedUsers = ScaleUserDao.INSTANCE.getModifiedUsers();
        // No modified users means no request at all.
        if (modifiedUsers.isEmpty()) return;
        // 上传数据
        Gson gson = new Gson();
        ArrayList<UploadScaleUserBean> beans = new ArrayList<>();
        for (ScaleUser scaleUser : modifiedUsers) {
            Log.e(TAG, "需要修改的用户列表： " + scaleUser.getUserId() + "," + scaleUser.getMethod());
            // The same positive-index filter as in uploadUsers applies, so a modified user with
            // index 0 or less is never sent and stays pending.
            if (scaleUser.getIndex().intValue() > 0) {
                UploadScaleUserBean bean = new UploadScaleUserBean();
                bean.setKey(scaleUser.getKey());
                bean.setIndex(scaleUser.getIndex());
                bean.setUser_id(scaleUser.getUserId());
                bean.setMac(scaleUser.getMac());
                bean.setMethod(scaleUser.getMethod());
                beans.add(bean);
            }
        }
        if (beans.isEmpty()) return;
        final String jsonString = gson.toJson(beans);
        LogUtils.info(TAG, "上传wsp秤修改用户: " + jsonString);
        ScaleUserRepository.INSTANCE.updateWspScaleUser(jsonString).subscribe(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    for (UploadScaleUserBean bean : beans) {
                        ScaleUserDao scaleUserDao = ScaleUserDao.INSTANCE;
                        ScaleUser user = scaleUserDao.find(bean.getUser_id(), bean.getMac());
                        if (user != null) {
                            // Only the modify flag changes, and the uploaded flag is left as it
                            // was.
                            user.setModifyUploaded(true);
                            scaleUserDao.save(user);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.info(TAG, "上传wsp秤修改算法信息失败：" + e);
            }
        });
    }

    // 上传加密密钥
    public void uploadEncryptionKeys() {
        UserStore userStore = UserStore.INSTANCE;
        UserModel currentUser = userStore.getCurrentUser();

        // Keys are looked up by the current user's id as a decimal string, for example 42 becomes
        // "42".
        if (currentUser == null) return;
        long userId = currentUser.userId;
        String userIdText = String.valueOf(userId);
        List<ScaleSecretInfo> keys = ScaleSecretInfoRepository.INSTANCE.getInfos(userIdText);

        if (keys.isEmpty()) return;

        ArrayList<HashMap> arrayList = new ArrayList<>();

        for (ScaleSecretInfo encryptionKey : keys) {
            HashMap hashMap = new HashMap();
            // Each key becomes a map with mac and secret_key entries, so Gson writes a JSON array
            // with one object per key.
            hashMap.put("mac", encryptionKey.getMac());
            hashMap.put("secret_key", encryptionKey.getSecretKey());
            arrayList.add(hashMap);
        }

        Gson gson = new Gson();
        String jsonString = gson.toJson(arrayList);
        // Only the count is logged, so the secret values never reach the log.
        LogUtils.info(TAG,
                "uploadEncryptionKey: " + arrayList.size());

        ScaleUserRepository.INSTANCE.updateSecretKey(jsonString).subscribe(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean sucess) {
                if (sucess) {
                    // Only the keys read before the upload are deleted, and only when the server
                    // returns true; any key stored after the read stays for the next call, and on
                    // failure every key is kept.
                    ScaleSecretInfoRepository.INSTANCE.deleteInfos(keys);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error(TAG,
                        "uploadEncryptionKeyError: "
                                + e.getLocalizedMessage());
            }
        });
    }

    // 更新设备信息
    private void updateDevices() {
        // With no current user, or a user with no devices, no request is sent.
        UserModel currentUser = UserStore.INSTANCE.getCurrentUser();
        if (currentUser == null) return;
        long userId = currentUser.userId;
        List<TorraVelDeviceModel> devices = deviceRepository.listDevicesByUser(userId);
        if (devices.size() == 0) return;
        for (TorraVelDeviceModel deviceModel : devices) {
            if (deviceModel != null) {
                // Each device is re-sent with its MAC, device type, internal model and scale name,
                // and each one gets its own subscription.
                deviceRepository.addDevice(deviceModel, new RequestParams().put("mac", deviceModel.getMac()).put("device_type", deviceModel.getDeviceType()).put("internal_model", deviceModel.getInternalModel()).put("scale_name", deviceModel.getScaleName()), true).subscribe(new DefaultSubscriber<>());
            }
        }
    }

    // 外部广播逻辑处理
    private void sendRedDogBroadcast(Boolean has, int defaultSelectIndex) {
        Intent intent = new Intent("action_red_dog");
        intent.putExtra("key_red_dog_flag", has);
        // The default tab index is written to shared static state before the broadcast, so later
        // readers of NewSystemMessageActivity see the index that matches this flag.
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(defaultSelectIndex);
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
    }

    /**
     * An inner class so it can reach the presenter's view; a broadcast without the flag extra
     * reads as false and hides the dot.
     */
    public class RedDogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean redDogStatus = intent.getBooleanExtra("key_red_dog_flag", false);
            view.showRedDog(redDogStatus);
        }
    }
}
