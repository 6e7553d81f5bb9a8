package caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito;

/**
 * @名称 任务接口类
 * @功能 提供取消任务和判断任务是否运行
 * @使用 继承实现
 * @操作 重写抽象方法
 */

public interface Task {

    /**
     * Lets a caller stop a refresh or load-more that is still running.
     */
    void cancel();

    boolean isRunning();

}
