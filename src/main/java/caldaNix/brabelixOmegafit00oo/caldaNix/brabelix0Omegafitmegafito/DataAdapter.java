package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据适配器
 * @功能 渲染和加载数据
 * @使用 接口使用
 * @操作 继承或实现
 */

public interface DataAdapter<DATA> extends DataRenderer<DATA> , DataLoadListener<DATA> {

}
