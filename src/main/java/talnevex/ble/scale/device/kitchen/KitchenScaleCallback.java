package talnevex.ble.scale.device.kitchen;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.ArrayList;

/**
 * 厨房秤回调：测量结果、状态，以及秤允许/不再允许本机连接
 */
public interface KitchenScaleCallback {

    void onMeasureResult(boolean isPeel, boolean isNegative, boolean isOverload, double weight, int scaleVersion,
                         boolean isSteady, ScanResult scanResult, double weightRadio, boolean isSupportStandby,
                         ArrayList<Integer> supportUnitList);

    /** 扫描到的不是厨房秤 */
    void onScanResult(ScanResult scanResult);

    void onError(String message, int errorCode);

    void onStateChanged(int newState);

    /** 秤允许本机连接 */
    void onDeviceReady();

    /** 秤已被其他设备连接，结束测量 */
    void onDestroyed();
}
