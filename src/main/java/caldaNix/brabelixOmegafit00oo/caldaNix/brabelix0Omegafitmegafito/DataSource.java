package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据源
 * @功能 提供首页数据和加载更多数据
 * @使用 继承实现
 * @操作 重写抽象方法
 */

public interface DataSource<DATA> {

    boolean isComplete();

    /**
     * Both fetch methods may throw; callers must handle the exception.
     */
    DATA fetchFirst() throws Exception;

    DATA fetchNext() throws Exception;

}
