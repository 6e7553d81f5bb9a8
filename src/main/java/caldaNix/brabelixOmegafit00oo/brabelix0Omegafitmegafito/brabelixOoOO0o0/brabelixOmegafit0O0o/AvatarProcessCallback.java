/*
 * Carries the registration arguments across the asynchronous avatar step. The arguments are
 * captured at construction. When invoked with the avatar string, the callback passes them together
 * with that string to RegisterPresenter.onAvatarProcessed and returns its result. Implementing
 * Function1 lets this Java object be passed wherever a Kotlin (String) -> Unit function is
 * expected.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o;

import com.torravel.foreign.user.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 头像压缩好后带着注册参数回到 RegisterPresenter
 */
class AvatarProcessCallback implements Function1<String, Unit> {

    private final RegisterPresenter presenter;
    private final UserModel userModel;
    private final String psd;
    private final int registerType;
    private final String facebookAccessToken;
    private final String fingerOpenId;
    private final String area;

    AvatarProcessCallback(RegisterPresenter presenter, UserModel userModel, String psd, int registerType, String facebookAccessToken, String fingerOpenId, String area) {
        this.presenter = presenter;
        this.userModel = userModel;
        this.psd = psd;
        this.registerType = registerType;
        this.facebookAccessToken = facebookAccessToken;
        this.fingerOpenId = fingerOpenId;
        this.area = area;
    }

    @Override
    public Unit invoke(String avatar) {
        return presenter.onAvatarProcessed(userModel, psd, registerType, facebookAccessToken, fingerOpenId, area, avatar);
    }
}
