/*
 * Main screen view that shows or hides the message red dot.
 */
package app.core.module.main.view.contract;

import com.torravel.foreign.base.ui.view.BaseView;

/**
 * 主界面: 消息红点
 */
public interface IMainView extends BaseView {

    void showRedDog(boolean show);
}
