/*
 * Picks the first screen to open at app start and navigates to it. start() reads the stored app
 * version, locale and session flags and reduces them to one of four step codes. It emits that code
 * on the main looper, after an extra two-second pause if the current device has a logo to show.
 * launchObserver then turns the code into an Intent and hands it to the view unless jumpToBrowser
 * is set. setView must run before start, because both the step logic and the observer call
 * view.getContext().
 */
package app.shared.core.launcher.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.config.FeatureFlags;
import com.torravel.foreign.base.presenter.Presenter;
import com.torravel.foreign.base.presenter.ViewPresenter;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.FirstUnitChooseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
import com.dravanex.brabelix.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.shared.core.api.version.VersionService;
import app.shared.core.base.db.version.VersionStore;
import app.shared.core.base.model.SpEntry;
import app.shared.core.base.system.info.AppInfo;
import app.shared.core.base.user.manager.PolicyManager;
import com.torravel.foreign.user.model.UserManager;
import app.module.feature.common.util.storage.SpHelper;
import app.scale.main.utils.LanguageUtils;
import sdk.ble.common.utils.LogUtils;
import app.core.common.util.helper.text.StringUtils;
import app.scale.client.core.measure.repository.DeviceRepository;
import app.shared.core.launcher.view.contract.ILauncherView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public class LauncherPresenterImpl implements Presenter, ViewPresenter<ILauncherView> {
    /**
     * Step codes emitted by start() and switched on in launchObserver; being final int fields set
     * from constants, they can serve as case labels.
     */
    final public int stepUpgrade = 0;
    final public int stepWelcome = 1;
    final public int stepMain = 2;
    final public int stepFirstActivity = 3;
    DeviceRepository deviceStore = new DeviceRepository();
    SpHelper preferences = SpHelper.getInstance();
    private VersionService versionService = new VersionService();
    private UserManager userManager = new UserManager();
    ILauncherView view;
    /**
     * Read when the step is delivered, not when start() runs, so setting it during the delay still
     * stops navigation.
     */
    private boolean jumpToBrowser = false;

    /**
     * Maps a step code to an Intent; runs on the main looper because of the delay operators in
     * start().
     */
    Consumer<Integer> launchObserver = new Consumer<Integer>() {

        @Override
        public void accept(Integer integer) {

            Intent intent = null;
            switch (integer) {
                case stepUpgrade:
                    SharedPreferences.Editor editor = preferences.getEditor();
                    boolean isDeleteSql = preferences.getBoolean("key_is_delete_sql", false, true);
                    // Runs only while the delete-sql flag is set and the control version is still
                    // at its default 36. Writing 82 first means this branch cannot run twice.
                    if (isDeleteSql && preferences.getInt("key_control_version", 36, true) == 36) {
                        editor.putInt("key_control_version", 82);
                        editor.apply();
                        //清除同步时间记录
                        List<SpEntry> list = SpHelper.INSTANCE.getAll();
                        // Removes every stored sync-time entry whose key contains either prefix; a
                        // null or empty list skips the loop.
                        if (list != null && list.size() > 0) {
                            for (SpEntry sharedPreferencesModel : list) {
                                if (sharedPreferencesModel.getKey().contains("key_sp_last_syn_time_") || sharedPreferencesModel.getKey().contains("key_sp_previous_time_")) {
                                    SpHelper.INSTANCE.remove(sharedPreferencesModel.getKey(), 0L);
                                }
                            }
                        }
                        LogUtils.d("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---LoginActivity");
                        // This branch does not save the new version, so the next launch is again
                        // an upgrade. Because the control version is now 82, it takes the else
                        // branch, which saves the version.
                        intent = LoginActivity.getCallIntent(view.getContext());
                        break;
                    } else {
                        // Fills the cached version name once. If package info cannot be read, an
                        // empty string is stored rather than null, so the save calls below still
                        // get a value.
                        if (TextUtils.isEmpty(AppInfo.versionName)) {
                            PackageInfo packageInfo = AppInfo.getPackageInfo(view.getContext());
                            if (packageInfo == null) {
                                LogUtils.e("获取版本号信息失败");
                            }
                            AppInfo.versionName = packageInfo != null ? packageInfo.versionName : "";
                        }

                        //存入当前软件版本号
                        new VersionStore().saveVersion(AppInfo.versionName);

                        LogUtils.i("更新数据库中的APP版本号信息:" + AppInfo.versionName);
                        // Storing the current version makes the next start() compare equal and
                        // skip the upgrade step; the pending new-version entry is dropped.
                        SpHelper sharedPreferences = SpHelper.INSTANCE;
                        sharedPreferences.put("key_version_code", AppInfo.versionName, 0L, 1);
                        sharedPreferences.remove("key_new_version", 0L);
                        LogUtils.d("LauncherPresenterImpl", "PAGE_VIEW_ACTIVITY---MainActivity");
                        intent = buildMainIntent();
                        break;
                    }
                case stepWelcome:
                    intent = WelcomeActivity.getCallIntent(view.getContext());
                    break;
                case stepMain:
                    intent = buildMainIntent();
                    break;
                case stepFirstActivity:
                    LogUtils.d("LauncherPresenterImpl", "FIRST_ACTIVITY");
                    SpHelper sharedPreferences = SpHelper.INSTANCE;
                    // -1 means no locale has been chosen yet, so the language picker comes first.
                    int countryNum = sharedPreferences.getInt("sp_key_locale", -1, 0L);
                    if (countryNum == -1) {
                        intent = FirstLanguageChooseActivity.getCallIntent(view.getContext());
                    } else {
                        String systemLanguage = sharedPreferences.getString("sp_key_system_language", "", 0L);
                        Locale cL = LanguageUtils.getSystemLocale(view.getContext());
                        String countryName = cL.getCountry();
                        String language = cL.getLanguage();
                        LogUtils.d("LauncherPresenterImpl", "地区：" + countryName + "------语言：" + language);
                        final LanguageUtils.LanguageType JAPAN_TRAD = LanguageUtils.LanguageType.JAPAN_TRAD_TYPE;
                        // Japanese users, matched by system language, system country or stored
                        // language, skip the unit picker. start() has already set their units.
                        if ("ja".equals(language) || JAPAN_TRAD.locale.getCountry().equals(countryName) || "ja".equalsIgnoreCase(systemLanguage)) {
                            intent = WelcomeActivity.getCallIntent(view.getContext());
                        } else {
                            intent = FirstUnitChooseActivity.Companion.getCallIntent(view.getContext());
                        }
                    }
                    break;
            }
            // intent stays null only for a code outside the four steps, which is treated as a
            // programming error and thrown.
            if (intent != null) {
                Log.i("222222", "call: 是否跳转浏览器" + jumpToBrowser);
                if (!jumpToBrowser) {
                    view.navigate(intent);
                }
            } else {
                throw new RuntimeException("LauncherActivity中，参数错误，不知如何跳转");
            }
        }
    };

    /**
     * With accounts enabled: a logged-in user with an accepted policy goes to main. If the policy
     * is not accepted, main is still reached when auto-accept is on; otherwise the warning screen
     * opens. A logged-out user goes to main only in tourist mode, else to welcome. With accounts
     * disabled, main is always chosen.
     */
    private Intent buildMainIntent() {
        if (FeatureFlags.isAccountEnabled()) {
            if (userManager.isLoggedIn()) {
                if (PolicyManager.INSTANCE.isAccepted()) {
                    return MainActivity.getCallIntent(view.getContext()).putExtra("key_is_login", false);
                } else if (FeatureFlags.isAutoAcceptPolicy()) {
                    // Records acceptance for the current user before opening main, so later
                    // launches take the accepted branch.
                    PolicyManager.INSTANCE.setAccepted(userManager.getCurrentUser().getUserId(), true, 0);
                    return MainActivity.getCallIntent(view.getContext()).putExtra("key_is_login", false);
                } else {
                    return UpdateWarnActivity.getCallIntent(view.getContext(), UpdateWarnActivity.Companion.getWarnType());
                }
            } else {
                if (SpHelper.INSTANCE.getBoolean("key_is_tourist_enter", false, 0L)) {
                    return MainActivity.getCallIntent(view.getContext()).putExtra("key_is_login", false);
                } else {
                    return WelcomeActivity.getCallIntent(view.getContext());
                }
            }
        } else {
            return MainActivity.getCallIntent(view.getContext()).putExtra("key_is_login", false);
        }
    }

    @Override
    public void start() {
        // Turns Handler.post into an executor, so delayed emissions land on the Android main
        // thread.
        Scheduler mainThread = Schedulers.from(new Handler(Looper.getMainLooper())::post);
        // No subscribeOn is applied, so this body runs on the thread that calls start() when
        // subscribe is reached.
        Observable<Integer> step = Observable.<Integer>create(emitter -> {
            SpHelper sharedPreferences = SpHelper.INSTANCE;
            String lastVersionCode = sharedPreferences.getString("key_version_code", "", 0L);
            LogUtils.d("LauncherPresenterImpl", "最后版本号lastCode------------" + lastVersionCode);

            // Loads the user before isLoggedIn() is read further down.
            userManager.loadCurrentUser();
            String systemLanguage = sharedPreferences.getString("sp_key_system_language", "", 0L);
            Locale cL = LanguageUtils.getSystemLocale(view.getContext());
            String countryName = cL.getCountry();
            String language = cL.getLanguage();
            LogUtils.d("LauncherPresenterImpl", "地区：" + countryName + "------语言：" + language);
            final LanguageUtils.LanguageType JAPAN_TRAD = LanguageUtils.LanguageType.JAPAN_TRAD_TYPE;
            // Matched case-insensitively here, unlike the exact language check in launchObserver.
            // On every launch it forces weight unit 1 and centimetre height for these users, then
            // broadcasts so listeners reload units.
            if ("ja".equalsIgnoreCase(language) || "ja".equalsIgnoreCase(systemLanguage) || JAPAN_TRAD.locale.getCountry().equalsIgnoreCase(countryName)) {
                sharedPreferences.put("unit_weight", 1, 0L, 1);
                sharedPreferences.put("unit_height", view.getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(view.getContext())
                        .sendBroadcast(new Intent("action_weight_unit"));
            }

            VersionStore versionStore = new VersionStore();
            String devVerName = versionStore.getVersion();
            // A version saved in VersionStore takes precedence over the preference value.
            if (!TextUtils.isEmpty(devVerName)) {
                lastVersionCode = devVerName;
            }
            int code = stepWelcome;
            //首次安装启动
            if (lastVersionCode.isEmpty()) {
                LogUtils.iWithTag("LauncherPresenterImpl", "FIRST_ACTIVITY--KEY_VERSION_CODE:" + AppInfo.versionName);
                code = stepFirstActivity;
            } else if (!lastVersionCode.equals(AppInfo.versionName)) {
                code = stepUpgrade;
            } else {
                String sessionKey = sharedPreferences.getString("session_key", "", 0L);
                boolean deleteAccount = sharedPreferences.getBoolean("delete_account", false, 0L);
                LogUtils.d("LauncherPresenterImpl", "sessionKey:+ " + (sessionKey.isEmpty() ? "" : "***") + "   : 状态是 :" + userManager.isLoggedIn() + "deleteAccount:" + deleteAccount);

                // Logged in, the session key decides between main and welcome. Logged out, the
                // step is main unless the account was deleted; buildMainIntent then still sends
                // non-tourists to welcome.
                if (FeatureFlags.isAccountEnabled()) {
                    if (userManager.isLoggedIn()) {
                        if (!sessionKey.isEmpty()) {
                            code = stepMain;
                        } else {
                            code = stepWelcome;
                        }
                    } else {
                        if (!deleteAccount) {
                            code = stepMain;
                        } else {
                            code = stepWelcome;
                        }
                    }
                } else {
                    if (!sessionKey.isEmpty()) {
                        code = stepMain;
                    } else {
                        code = stepWelcome;
                    }
                }
            }
            // Emits exactly one code; no completion is signalled.
            emitter.onNext(code);
        }).delay(0L, TimeUnit.SECONDS, mainThread);

        // A device logo adds a second stage that shows the logo, and the name if present, then
        // waits two more seconds before navigating.
        TorraVelDeviceModel device = deviceStore.getCurrentDevice();
        if (device != null && StringUtils.isNotEmpty(device.getLogoUrl())) {
            step = step.doOnNext(integer -> {
                view.showLogo(device.getLogoUrl());
                if (StringUtils.isNotEmpty(device.getDeviceName())) {
                    view.showDeviceName(device.getDeviceName());
                }
            }).delay(2L, TimeUnit.SECONDS, mainThread);
        }
        // Subscribing starts the pipeline; nothing runs before this call.
        step.subscribe(launchObserver);

        // An independent version fetch whose result is only logged; it does not affect the chosen
        // step.
        versionService.getVersionData().subscribe(new DefaultSubscriber<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                LogUtils.d("hr", "成功更新设备列表信息");
            }
        });
    }

    @Override
    public void setView(ILauncherView iLauncherView) {
        // Must be set before start(), since the step logic and launchObserver both dereference
        // view.
        this.view = iLauncherView;
    }

    /**
     * When true, launchObserver still builds the Intent but skips navigation.
     */
    public void setJumpToBrowser(boolean isToBrows) {
        jumpToBrowser = isToBrows;
    }
}
