package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据加载器，具有刷新和加载更多功能
 * @功能 提供刷新、加载更多等功能
 * @使用 继承实现
 * @操作 重写抽象方法
 */

public interface DataLoader<DATA> {

    boolean hasMore() ;

    /**
     * Both loads return a Task so the caller can cancel them.
     */
    Task refresh(Callback<DATA> callback) throws Exception;

    Task loadMore(Callback<DATA> myCallback) throws Exception;

}
