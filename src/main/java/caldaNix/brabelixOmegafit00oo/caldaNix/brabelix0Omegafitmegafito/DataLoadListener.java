package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据加载监听器
 * @功能 数据加载监听接口类
 * @使用 继承实现
 * @操作 重写抽象方法
 */

public interface DataLoadListener<DATA> {

    /**
     * onLoadStart carries no data; only onLoadSuccess receives the result.
     */
    void onLoadStart(DataView<DATA> dataView);

    void onLoadSuccess(DataView<DATA> dataView, DATA data);

}
