package app.shared.core.launcher.view.contract;

import com.torravel.foreign.base.ui.view.BaseView;

/**
 * 启动页: 显示设备品牌的图标和名称, 由 presenter 决定跳转到哪个界面
 */
public interface ILauncherView extends BaseView {

    void showLogo(String url);

    void showDeviceName(String name);
}
