package scale.ble.device.measure;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.ArrayList;

/**
 * 基础回调：测量结果回调 + 扫描结果回调
 */
public interface ScanCallback extends MeasureCallback {

    /**
     * 扫描结果回调
     *
     * @param result 扫描结果
     */
    void onScanResult(ScanResult result);

    /**
     * 实时测量回调
     *
     * @param stable          weight是否稳定
     * @param impedanceStable 是否锁阻抗
     * @param heartRateStable 是否锁心率
     * @param weight          重量值
     * @param resistance50    50KHz电阻值
     * @param heightIsCm      身高单位标志
     * @param scanResult      ScanResult
     * @param resistance500   500KHz电阻值
     * @param hasHeartRate    是否测到心率
     * @param resistance      测量集合
     */

    void onMeasureResult(boolean stable, boolean impedanceStable, boolean heartRateStable, double weight, int resistance50, boolean heightIsCm, ScanResult scanResult, double resistance500, boolean hasHeartRate, ArrayList<Integer> resistance);

}
