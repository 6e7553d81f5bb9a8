package sdk.ble.scale.decoder.wsp;

import java.util.UUID;

/**
 * WSP 秤的数据解析
 */
public interface WspDecoder {

    /** 收到特征值数据 */
    void onDataReceived(UUID uuid, byte[] data);

    /** 按特征值分发数据 */
    void dispatchData(UUID uuid, byte[] data);

    /** 收到 App 算出的体脂与 BMI */
    void onBodyCompositionReceived(UUID uuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel);
}
