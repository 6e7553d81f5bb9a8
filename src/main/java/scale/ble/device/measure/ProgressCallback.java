package scale.ble.device.measure;

/**
 * 扩展回调：进度、应答结果和原始数据回调
 */
public interface ProgressCallback extends ScanCallback {

    /**
     * 进度回调
     *
     * @param progress 进度值
     */
    void onProgress(int progress);

    /**
     * 写的指令的返回结果
     *
     * @param result 是否成功
     */
    void onAckResult(boolean result);

    /**
     * 原始数据回调
     *
     * @param data 原始数据
     */
    void onRawData(byte[] data);
}
