/*
 * Groups three nested view interfaces, LoadView, LoadMoreView and ViewFactory, and requires
 * implementers to return one LoadView and one LoadMoreView.
 */
package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

import android.view.View;

/**
 * @名称 接口集合类
 * @功能 提供View接口方法
 * @使用 接口实现
 * @操作 重写接口方法
 */

public interface PageViews {

    interface LoadMoreView {

        void showLoading();

        void hideLoading();

        void showError(Exception e);

        void showEnd();

        /**
         * LoadView.showEmpty takes a ready empty View, while this method gets a ViewFactory to
         * inflate or wrap one, along with the refresh click listener.
         */
        void showEmpty(ViewFactory factory, View.OnClickListener refreshClickListener);

    }

    interface LoadView {

        void showContent();

        void hideContent();

        void showLoading();

        void showFailure(Exception e);

        void showError(Exception exception);

        void showEmpty(View emptyView, View.OnClickListener refreshClickListener);
    }

    interface ViewFactory {
        View inflate(int layout);

        View wrap(View content);
    }

    LoadView loadView();

    LoadMoreView loadMoreView();

}
