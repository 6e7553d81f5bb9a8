package sdk.core.scale.decoder.broadcast;

import android.content.Context;
import android.os.Build;

import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Calendar;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.advertise.manager.AdvertiseManager;
import sdk.core.scale.decoder.BaseScaleDecoder;
import sdk.core.scale.decoder.DecoderLifecycle;
import sdk.core.scale.decoder.ScaleDecoderCallback;
import sdk.core.scale.decoder.util.DecoderUtils;
import sdk.core.scale.manager.ScaleConfigManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;

/**
 * Turns broadcast packets into live weight and measured results through the base decoder callback,
 * and on API 21+ restarts advertising on every parsed packet.
 */
public class BroadcastDecoder extends BaseScaleDecoder implements DecoderLifecycle {

    private final static String TAG = "BroadcastDecoderImpl";

    private com.dravanex.scale.model.ScaleSettings scaleData;

    private int lastSeq;

    private Context context;

    public BroadcastDecoder(Context context, BleScale mScale, BleUser mUser, ScaleDecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.context = context;
        scaleData = new com.dravanex.scale.model.ScaleSettings();
        scaleData.setScaleCategory(mScale.brabelixOmegafit0O0o());
    }

    /**
     * Advertising needs API 21 or later; on older systems nothing is stopped and false is
     * returned.
     */
    public boolean stopAdvertise() {
        if (Build.VERSION.SDK_INT >= 21) {
            boolean stopAdvertise = AdvertiseManager.getInstance(this).stopAdvertise(context);
            LogUtils.d(TAG, "stopAdvertise:" + stopAdvertise);
            return stopAdvertise;
        } else {
            return false;
        }
    }

    @Override
    public void decodeData(UUID uuid, final byte[] data) {
        BaseBroadcastData broadcastWeightData = BaseBroadcastData.brabelix0Omegafitmegafito(data, 121);
        if (broadcastWeightData == null) {
            return;
        }
        boolean isStable = broadcastWeightData.brabelixOmegafitoOoO();

        int userIndex = broadcastWeightData.brabelixOmegafit0OoO();
        sequence = broadcastWeightData.caldaNix();

        scaleData.setBleVersion(sequence);

        unitType = broadcastWeightData.brabelixOmegafit0Oo0();
        scaleData.setScaleVersion(unitType);


        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        // The listener fires only when the converted user index differs from the stored one, so
        // repeated packets for the same user do not call onScaleDataChange again.
        if (listener != null && scaleData != null && (scaleData.getScaleUnit() != DecoderUtils.convertUserIndex(userIndex))) {
            scaleData.setScaleUnit(DecoderUtils.convertUserIndex(userIndex));
            listener.onScaleInfo(scaleData);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            // This runs before the stability check, so advertising is restarted for unstable
            // packets as well.
            AdvertiseManager.getInstance(this).startAdvertise(context, scale.brabelixOmegafit00oO(), scale.brabelixOmegafit00oo(), DecoderUtils.convertConfigValue(config.caldaNix()));
        }


        double weight_kg = broadcastWeightData.brabelixOmegafit0oOo();
        if (isStable) {
            int currentSequence = broadcastWeightData.brabelixOmegafit00oO();
            //当前值代表的计数和上次的不一样，才提交测量值
            if (lastSeq == currentSequence) return;
            lastSeq = currentSequence;
            int resistance = broadcastWeightData.brabelixOmegafit0O0o();
            if (resistance > 0) {
                setState(7); //阻抗>0 时先切换状态
            }
            ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createMeasuredData(weight_kg, Calendar.getInstance().getTime(), resistance, 0, false), user);


            // For a stable packet the states go 7 (only when resistance > 0), then onMeasured,
            // then 9.
            callback.onMeasured(scaleMeasuredBean);
            setState(9);
        } else {
            // 未稳定的话，提交用于更新实时体重
            callback.onWeightResult(weight_kg, 0d);
            // Unstable packets are not deduplicated; each one reports the live weight with 0 as
            // the second value and sets state 6.
            setState(6);
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

}
