/*
 * Drives account registration for an attached IRegisterView and checks whether an account already
 * exists. register either calls RegisterCase directly or, when the user model carries an avatar
 * path, compresses the image, gets the result back through onAvatarProcessed, uploads it and then
 * registers with the uploaded avatar value. Both successful paths store the version, account,
 * remember-password flag and password in SpHelper, then navigateToGuide opens the measurement
 * guide and finishes the view. attachView must run before any other call, because every path reads
 * view.getContext().
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.account.AccountFlags;
import com.torravel.foreign.base.presenter.Presenter;
import com.torravel.foreign.base.ui.view.BaseView;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;

import com.core.main.domain.executor.provider.ThreadProvider;
import io.reactivex.Observable;
import kotlin.Unit;

import app.shared.core.base.system.info.AppInfo;
import app.module.feature.common.util.storage.SpHelper;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ImageZipUtil;
import app.main.core.user.repository.AccountRepository;
import app.main.core.user.usecase.RegisterCase;
import app.main.core.user.view.contract.IRegisterView;
import common.core.util.ui.toast.ToastMaker;
import app.main.data.model.AccountStatus;

public class RegisterPresenter implements Presenter<IRegisterView> {
    IRegisterView view;
    RegisterCase api = new RegisterCase();

    private void uploadAvatar(final UserModel userModel, final String psd, final int registerType, final String facebookAccessToken, final String fingerOpenId, final String area) {
        // The path read here is the one onAvatarSelected just stored; if no file exists there, the
        // method returns, and neither the upload nor the registration takes place.
        File file = new File(userModel.avatar);
        if (!file.exists()) {
            return;
        }
        ImageUploader uploader = new ImageUploader("yolanda-oversea-user-avatar");
        uploader.file = file;
        uploader.setFilePath(userModel.avatar);
        // flatMap starts registration only after the upload emits its result; results are observed
        // on the UI thread because the callbacks show toasts and start activities.
        uploader.upload().flatMap(avatar -> registerWithAvatar(userModel, psd, registerType, area, facebookAccessToken, fingerOpenId, avatar)).observeOn(ThreadProvider.INSTANCE.getUiThread().getScheduler()).subscribe(new DefaultSubscriber<JsonObject>(view.getContext()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Business errors show the server's own message; any other failure, such as an
                // upload or network error, shows the generic network string.
                if (e instanceof BizErrorException) {
                    ToastMaker.show(view.getContext(), e.getMessage());
                } else {
                    ToastMaker.show(view.getContext(), view.getContext().getString(com.dravanex.brabelix.R.string.network_bad));

                }
            }


            @Override
            public void onNext(JsonObject jsonObject) {
                // This path treats each emitted response as success, whereas the direct path in
                // register waits for onComplete.
                super.onNext(jsonObject);
                SpHelper preferences = SpHelper.INSTANCE;
                preferences.put("key_version_code", AppInfo.versionName, 0L, 1);
                preferences.put("login_account", userModel.account, 0L, 0);
                preferences.put("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                preferences.put("KEY_ACCOUNT_PSD", psd, 0L, 0);
                navigateToGuide();
            }
        });
    }

    /**
     * Replaces the local path with the uploaded avatar value so the request sends that instead;
     * the last register argument is true whenever AccountFlags holds cached data.
     */
    private Observable registerWithAvatar(final UserModel userModel, final String psd, final int registerType, final String area, final String facebookAccessToken, final String facebookOpenid, String avatar) throws Exception {
        userModel.avatar = avatar;
        return api.register(userModel, psd, registerType, area, facebookAccessToken, facebookOpenid, !AccountFlags.getCachedData().isEmpty());
    }

    /**
     * Stores the processed path in the model before uploadAvatar opens it as a file; returns null
     * where a Unit is expected.
     */
    private Unit onAvatarSelected(final UserModel userModel, final String psd, final int registerType, final String facebookAccessToken, final String fingerOpenId, final String area, String avatar) {
        userModel.avatar = avatar;
        uploadAvatar(userModel, psd, registerType, facebookAccessToken, fingerOpenId, area);
        return null;
    }

    private void navigateToGuide() {
        // Broadcasts a local finish event, refreshes the stored user and sets the
        // first-enter-guide flag before the guide is launched with true; the registration view is
        // finished last.
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("health_question_finish"));
        UserStore.INSTANCE.refresh();
        Intent homeIntent = SyncMeasureGuideActivity.Companion.newIntent(view.getContext(), true);
        SpHelper.INSTANCE.put("key_is_first_enter_guide", Boolean.TRUE, 0L, 1);
        view.getContext().startActivity(homeIntent);
        view.finish();
    }

    /**
     * The account is checked with a null second argument. onNext decides from AccountFlags rather
     * than from the emitted status, and it launches the next screen from the given BaseView's
     * context while the subscriber itself uses the attached view's context.
     */
    public void checkRegisterStatus(final String account, final String psd, final String area, final String avatarUrl, final BaseView presenter) {
        AccountRepository.INSTANCE.checkAccount(account, null).subscribe(new DefaultSubscriber<AccountStatus>(view.getContext()) {
            @Override
            public void onNext(AccountStatus status) {
                super.onNext(status);
                if (AccountFlags.isRegistered()) {
                    //已注册
                    if (AccountFlags.isUpgraded()) {
                        // Registered and upgraded accounts reopen RegisterActivity with true and
                        // 1, passing on the account, password, area and avatar URL.
                        presenter.getContext().startActivity(RegisterActivity.newIntent(presenter.getContext(), account, psd, true, 1, area, avatarUrl));
                    } else {
                        //跳转升级页面
                        presenter.getContext().startActivity(UpdateWarnActivity.newIntent(presenter.getContext(), account, psd, UpdateWarnActivity.Companion.getWarnType(), area, avatarUrl));
                    }
                } else {
                    //未注册
                    presenter.getContext().startActivity(RegisterActivity.newRegisterIntent(presenter.getContext(), account, psd, area, avatarUrl));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are handled only by DefaultSubscriber, and no screen is opened.
                super.onError(e);
            }
        });
    }


    public void register(final UserModel userModel, final String psd, final int registerType, final String facebookAccessToken, final String fingerOpenId) {
        // The area is read once here and passed unchanged through both the avatar path and the
        // direct path.
        String area = BaseApplication.getArea();
        // A null or empty avatar path skips compression and upload and registers straight away.
        if (!TextUtils.isEmpty(userModel.avatar)) {
            ImageZipUtil.INSTANCE.compress(view.getContext(), userModel.avatar, new AvatarProcessCallback(this, userModel, psd, registerType, facebookAccessToken, fingerOpenId, area));
        } else {
            // The last argument is true when AccountFlags has cached data, the same as in
            // registerWithAvatar.
            api.register(userModel, psd, registerType, area, facebookAccessToken, fingerOpenId, !AccountFlags.getCachedData().isEmpty()).observeOn(ThreadProvider.INSTANCE.getUiThread().getScheduler()).subscribe(new DefaultSubscriber<JsonObject>(view.getContext()) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    SpHelper preferences = SpHelper.INSTANCE;
                    preferences.put("key_version_code", AppInfo.versionName, 0L, 1);
                    preferences.put("login_account", userModel.account, 0L, 0);
                    preferences.put("KEY_REMIND_PSD", Boolean.TRUE, 0L, 0);
                    preferences.put("KEY_ACCOUNT_PSD", psd, 0L, 0);
                    navigateToGuide();
                }
            });
        }
    }

    @Override
    public void attachView(IRegisterView iRegisterView) {
        this.view = iRegisterView;
    }

    // Called back with the processed avatar path before it is uploaded
    public Unit onAvatarProcessed(UserModel userModel, String psd, int registerType, String facebookAccessToken, String fingerOpenId, String area, String avatar) {
        // Delegates to onAvatarSelected, which stores the processed path and starts the upload
        // that leads to registration.
        onAvatarSelected(userModel, psd, registerType, facebookAccessToken, fingerOpenId, area, avatar);
        return null;
    }
}
