/*
 * Turns broadcast weight packets into DecoderCallback.onMeasureResult calls, with no connection,
 * address or advertising steps. decodeBroadcast parses cmd and records bit 4 of cmd[10] as the
 * device type. It reports unit changes through the shared RealScaleInfoListener, then forwards
 * every parsed packet, steady or not, together with the scan result. Because no measure code is
 * tracked, the callback sees repeated steady packets each time they arrive.
 */
package sdk.core.scale.decoder.broadcast;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import sdk.core.scale.decoder.BaseBroadcastDecoder;
import sdk.core.scale.decoder.DecoderCallback;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;

/**
 * 广播体重
 */
public class BroadcastWeightDecoder extends BaseBroadcastDecoder {

    public static final String TAG = "megafitOmegafit00Oo";
    //广播蓝牙数据的回调(无连接机制)
    private DecoderCallback callback;
    /**
     * Kept across packets so the listener is called only when the unit value changes.
     */
    private com.dravanex.scale.model.ScaleSettings scaleData;

    private Context context;
    /**
     * 传给回调的列表，此处始终为空
     */
    private final ArrayList<Integer> history = new ArrayList<>();


    public BroadcastWeightDecoder(Context context, BleScale mScale, BleUser mUser, DecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.context = context;
        scaleData = new com.dravanex.scale.model.ScaleSettings();
        scaleData.setScaleCategory(mScale.getScaleCategory());

        this.callback = mCallback;
        // Inherited counter, reset to 0 for this decoder.
        sequence = 0;
    }

    @Override
    public void decodeData(UUID uuid, byte[] data) {
    }

    @Override
    public void decodeBroadcast(byte[] cmd, ScanResult data) {
        BaseBroadcastData broadcastWeightData = BaseBroadcastData.parse(cmd, 123);
        // Rejected packets are dropped before any state or callback changes.
        if (broadcastWeightData == null) return;
        // Bit 4 of cmd[10] is 0 or 1. For example 0x15 >> 4 is 1, and 1 & 1 is 1.
        this.scaleData.setBroadCastDeviceType((cmd[10] >> 4) & 1);
        int userIndex = broadcastWeightData.getUnitType();
        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        // The raw getUnitType value is compared and stored as it is.
        if (listener != null && scaleData != null && (scaleData.getScaleUnit() != userIndex)) {
            scaleData.setScaleUnit(userIndex);
            listener.onScaleInfo(scaleData);
        }

        unitType = broadcastWeightData.getScaleVersion();
        double weight = broadcastWeightData.getWeight();
        boolean isHasHeartRate = broadcastWeightData.isPeel();
        boolean isHasFatData = broadcastWeightData.isNegative();
        boolean isHeartRateError = broadcastWeightData.isOverload();
        boolean isStable = broadcastWeightData.isSteady();

        // history is always empty, and the flag passed before it is always false.
        callback.onMeasureResult(isHasHeartRate, isHasFatData, isHeartRateError, weight, unitType, isStable, data, broadcastWeightData.getWeightRadio(), false, history);

    }
}
