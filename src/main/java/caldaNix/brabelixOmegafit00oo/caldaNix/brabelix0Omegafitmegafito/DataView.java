package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 内容显示接口
 * @功能 抽象处理UI相关方法
 * @使用 继承实现
 * @操作 重写抽象方法
 */

public interface DataView<DATA> {

    /**
     * The refreshing flag separates a refresh delivery from a load-more one.
     */
    void setData(DATA data, boolean refreshing);

    DATA getData();

    boolean isEmpty();

}
