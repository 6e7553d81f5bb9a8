/*
 * Shows the launch screen, reports that no login is needed, and lets LauncherPresenterImpl drive
 * it. initData attaches this activity to the presenter and starts it. The presenter then calls
 * showLogo, showDeviceName and navigate, and each of these moves its work onto the main thread
 * before touching views, so they can be called from any thread.
 */
package app.shared.core.launcher.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanex.brabelix.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.image.ImageUtils;

import app.shared.core.launcher.presenter.LauncherPresenterImpl;
import app.shared.core.launcher.view.contract.ILauncherView;

/**
 * 启动页: 交给 LauncherPresenterImpl 决定下一个界面, 打开后关闭自己
 */
public class LauncherActivity extends BaseActivity implements ILauncherView {

    private final LauncherPresenterImpl presenter = new LauncherPresenterImpl();

    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected int getResId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // The view must be attached before start, since start may already call back into it.
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void showLogo(String url) {
        runOnUiThread(() -> ImageUtils.displayImage(url, (ImageView) findViewById(R.id.logoIv), 0));
    }

    @Override
    public void showDeviceName(String name) {
        runOnUiThread(() -> ((TextView) findViewById(R.id.deviceNameTv)).setText(name));
    }

    // The presenter decides on a worker thread; the next screen is opened on the main thread.
    @Override
    public void navigate(Intent intent) {
        runOnUiThread(() -> navigateAndFinish(intent));
    }
}
