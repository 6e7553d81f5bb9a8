/*
 * Height-scale decoder callback that carries results such as weight, live height and failure. It
 * also carries requests for the connection layer to write, read and switch heart rate.
 */
package talnevex.ble.heightscale.decoder;

import java.util.UUID;

import scale.ble.device.measure.MeasureCallback;

/**
 * 身高体重秤解析结果，以及需要连接层完成的写、读操作
 */
public interface ScaleCallback extends MeasureCallback {

    /** uuid 为 null 时写到默认的写特征值 */
    void sendData(UUID uuid, byte[] data);

    void setHeartRateEnabled(boolean enabled);

    void requestRead(UUID uuid);

    void setMeasureStatus(int status);

    void onWeight(double weight);

    void onRealTimeHeight(double height);

    void onMeasureFail();
}
