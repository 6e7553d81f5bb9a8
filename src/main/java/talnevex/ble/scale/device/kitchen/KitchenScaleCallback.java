package talnevex.ble.scale.device.kitchen;

import com.dravanex.qnble.scanner.ScanResult;

import sdk.core.scale.decoder.DecoderCallback;

/**
 * 厨房秤回调：测量结果与状态（DecoderCallback），以及秤允许/不再允许本机连接
 */
public interface KitchenScaleCallback extends DecoderCallback {

    /** 扫描到的不是厨房秤 */
    void onScanResult(ScanResult scanResult);

    void onError(String message, int errorCode);

    /** 秤允许本机连接 */
    void onDeviceReady();

    /** 秤已被其他设备连接，结束测量 */
    void onDestroyed();
}
