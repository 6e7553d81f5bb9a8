/*
 * Holds the three page views given at construction. The shorter constructors pass null for the
 * views they leave out. The getters return the views unchanged, so callers must check loadView and
 * loadMoreView for null.
 */
package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * 分页界面基础类：持有刷新控件、整页加载视图和加载更多视图。
 * 未传入的加载视图为 null。
 */
public class BasePageView<DATA> implements PageViews {

    private final RefreshView refreshView;
    private final LoadView loadView;
    private final LoadMoreView loadMoreView;

    public BasePageView(RefreshView refreshView) {
        this(refreshView, null, null);
    }

    public BasePageView(RefreshView refreshView, LoadView loadView) {
        this(refreshView, loadView, null);
    }

    public BasePageView(RefreshView refreshView, LoadView loadView, LoadMoreView loadMoreView) {
        this.refreshView = refreshView;
        this.loadView = loadView;
        this.loadMoreView = loadMoreView;
    }

    public RefreshView refreshView() {
        return refreshView;
    }

    @Override
    public LoadView loadView() {
        return loadView;
    }

    @Override
    public LoadMoreView loadMoreView() {
        return loadMoreView;
    }
}
