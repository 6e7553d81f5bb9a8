package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据渲染器
 * @功能 渲染数据和空数据界面
 * @使用 继承实现
 * @操作 重写接口方法
 */

public interface DataRenderer<DATA> {

    /**
     * 渲染数据
     *
     * @param dataView dataview
     * @param data     data
     */
    void render(DataView<DATA> dataView, DATA data);

    /**
     * 渲染数据为空的界面
     *
     * @param dataView dataview
     */
    void renderEmpty(DataView<DATA> dataView);
}
