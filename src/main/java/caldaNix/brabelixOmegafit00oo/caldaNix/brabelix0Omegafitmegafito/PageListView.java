/*
 * Builds a BasePageView around a plain View by wrapping it in SimpleRefreshView, a RefreshView
 * with no refresh behaviour of its own. Each constructor passes that wrapper to the matching
 * BasePageView constructor, adding a LoadView and a LoadMoreView when the caller supplies them.
 */
package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

import android.view.View;

/**
 * @名称 界面基础类
 * @功能 提供初始化View
 * @使用 继承使用
 * @操作 继承或实现
 */

public class PageListView<DATA> extends BasePageView<DATA> {

    public PageListView(View contentView) {
        super(new SimpleRefreshView(contentView));
    }

    public PageListView(final View content, PageViews.LoadView loadView) {
        super(new SimpleRefreshView(content), loadView);
    }

    public PageListView(View contentView, PageViews.LoadView loadView, PageViews.LoadMoreView loadMoreView) {
        super(new SimpleRefreshView(contentView), loadView, loadMoreView);
    }

    private static class SimpleRefreshView implements RefreshView {

        private View contentView;

        public SimpleRefreshView(View contentView) {
            this.contentView = contentView;
        }

        /**
         * startRefresh, stopRefresh and setOnRefreshListener are empty, so this wrapper never
         * stores or calls a RefreshListener.
         */
        @Override
        public void startRefresh() {

        }

        @Override
        public void stopRefresh() {

        }

        @Override
        public View getContentView() {
            return contentView;
        }

        /**
         * Returns the same view as getContentView, so the header and the content are one View.
         */
        @Override
        public View getHeaderView() {
            return contentView;
        }

        @Override
        public void setOnRefreshListener(RefreshListener listener) {

        }
    }
}
