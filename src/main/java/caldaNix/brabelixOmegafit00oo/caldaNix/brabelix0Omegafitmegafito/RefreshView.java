package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

import android.view.View;

/**
 * @名称 刷新显示
 * @功能 提供刷新，获取view、控制刷新、刷新监听
 * @使用 接口实现
 * @操作 重写接口方法
 */

public interface RefreshView {

    void startRefresh();

    void stopRefresh();

    View getContentView();

    View getHeaderView();

    /**
     * Implementations may ignore the listener, as SimpleRefreshView does.
     */
    void setOnRefreshListener(RefreshListener listener);

    interface RefreshListener {

        void onRefresh();

    }

}
