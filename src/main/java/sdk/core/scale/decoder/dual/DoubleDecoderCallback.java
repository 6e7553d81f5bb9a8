/*
 * Declares what a dual-mode decoder calls back into: writing commands or data to a BLE
 * characteristic, reading one, and reporting commands, weight, progress, measurement results and
 * Wi-Fi settings. DoubleDecoderImpl sends each Wi-Fi setup packet through writeCommand, passing
 * null as the UUID for the start command.
 */
package sdk.core.scale.decoder.dual;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import sdk.core.scale.decoder.DecoderCallback;

public interface DoubleDecoderCallback extends DecoderCallback {

    /**
     * 发送数据给蓝牙设备
     *
     * @param address 特征值UUID
     * @param data    发送的数据
     */
    void writeCommand(UUID address, byte[] data);

    void onCommand(int cmd);

    void onWeight(double weight);

    void writeData(UUID uuid, byte[] data);

    void readCharacteristic(UUID uuid);

    void onMeasureStateChange(boolean start);

    void onProgress(int progress, int max);

    boolean isWifiSupported();

    void onStart();

    void onDataSend(UUID address, byte[] data);

    void onMeasured(UUID address, ScaleMeasuredBean data);

    void onWifiConfig(String ssid, String pwd);
}
