/*
 * Decodes measurement frames from a height scale into a ScaleHeightBean and reports them through a
 * HeightResultCallback. decode drops null input and hands the bytes to decodeData, which acts only
 * on frames of at least 12 bytes that start with 0x10. Each such frame is answered with a command
 * sent back on the same UUID. The result itself is delivered once, guarded by the decoder state
 * inherited from BaseDecoder.
 */
package sdk.scale.height.cp30a;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;
import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.scale.core.decoder.BaseDecoder;
import scale.ble.device.measure.CommandBuilder;
import sdk.core.scale.util.ByteUtils;

/**
 * CP30A身高秤的解析器
 */
public class HeightCP30ADecoder extends BaseDecoder implements HeightCP30ADecoderContract {

    private final String TAG = "HeightCP30ADecoderImpl";
    /**
     * Kept with its full type so that onHeightResult and sendData can be called; the same object
     * is also passed to the base class.
     */
    protected HeightResultCallback callback;

    public HeightCP30ADecoder(BleScale mScale, BleUser mUser, HeightResultCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.callback = mCallback;
    }

    @Override
    public void decode(UUID uuid, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        decodeData(uuid, bytes);
    }

    @Override
    public void decodeData(UUID uuid, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Shorter frames are logged and ignored, because fields are read up to index 10.
        if (bytes.length < 12) {
            LogUtils.d(TAG, "数据长度异常，不进行测量数据的解析");
            return;
        }
        if (bytes[0] == 0x10) {
            // Stage and status are single signed bytes, so 0xFF would read as -1.
            int heightStage = (int) bytes[2];
            int status = bytes[3];
            // Bytes 4 and 5 are combined by ByteUtils.bytesToInt and scaled by 0.1; a combined
            // value of 1705 gives 170.5.
            double height = (double) ByteUtils.bytesToInt(bytes[4], bytes[5]) * 0.1;
            double secondHeight;
            int secondHeightEnable = bytes[6];
            // The second height is read only when byte 6 is exactly 1; any other value leaves it
            // at 0.
            if (secondHeightEnable == 1) {
                secondHeight = (double) ByteUtils.bytesToInt(bytes[7], bytes[8]) * 0.1;
            } else {
                secondHeight = 0;
            }
            // Weight from bytes 9 and 10 goes through the base class's scaleValue with a 0.01
            // step.
            double weight = scaleValue(ByteUtils.bytesToInt(bytes[9], bytes[10]), 0.01);
            Date measureDate = Calendar.getInstance().getTime();
            ScaleHeightBean result = new ScaleHeightBean();
            result.setStatus(status);
            result.setSecondHeight(secondHeight);
            result.setHeightStage(heightStage);
            result.setHeight(height);
            result.setMac(scale.getMac());
            result.setMeasureTime(measureDate);
            result.setSecondHeightEnable(secondHeightEnable);
            result.setUserId(user.getUserId());
            result.setWeight(weight);
            result.setModelId(scale.getModelId());
            // 结果只回调一次
            if (decoderState != 9) {
                setDecoderState(9);
                callback.onHeightResult(result);
            }
            // The reply is sent for every 0x10 frame, including repeats after the result was
            // reported.
            byte[] col_data = CommandBuilder.buildCommand(31, 1);
            callback.sendData(uuid, col_data);
        }
    }

    @Override
    public boolean acceptWifiInfo(HeightWifiInfo wifiInfo) {
        // This decoder takes no WiFi configuration and always returns false.
        return false;
    }
}
