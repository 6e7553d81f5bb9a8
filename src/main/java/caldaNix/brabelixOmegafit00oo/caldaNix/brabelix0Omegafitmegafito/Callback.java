package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 数据回调
 * @功能 提供成功，失败回调
 * @使用 接口使用
 * @操作 继承或实现
 */

public interface Callback<DATA> {

    void onSuccess(DATA data);

    /**
     * Failures arrive here as an Exception; onSuccess receives only the data.
     */
    void onError(Exception exception);

}
