package sdk.scale.measure.decoder.broadcast;

import android.content.Context;
import android.os.Build;

import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleSettings;

import java.util.Calendar;
import java.util.UUID;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.ble.scale.listener.AdvertiseStatusListener;
import sdk.core.ble.scale.BaseScaleDecoder;
import sdk.core.ble.scale.DecoderCallback;
import sdk.core.ble.scale.unit.UnitUtils;
import sdk.core.scale.manager.ScaleConfigManager;

/**
 * 广播体脂秤（120/121）：解析广播帧，每帧都重新发一次本机广播，稳定帧按测量码去重后提交测量结果
 */
public class BroadcastDecoder extends BaseScaleDecoder implements AdvertiseStatusListener {

    private final Context context;
    private final ScaleSettings scaleSettings = new ScaleSettings();
    private int lastMeasureCode;

    public BroadcastDecoder(Context context, BleScale scale, BleUser user, DecoderCallback callback) {
        super(scale, user, callback);
        this.context = context;
        scaleSettings.setScaleCategory(scale.getScaleCategory());
    }

    @Override
    public void decode(UUID uuid, byte[] data) {
        BaseBroadcastData frame = BaseBroadcastData.parse(data, 121);
        if (frame == null) {
            return;
        }
        statusFlag = frame.getBleVersion();
        modeFlag = frame.getScaleVersion();
        scaleSettings.setBleVersion(statusFlag);
        scaleSettings.setScaleVersion(modeFlag);
        int unit = UnitUtils.getBroadcastUnit(frame.getUnitType(), false);
        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        if (listener != null && scaleSettings.getScaleUnit() != unit) {
            scaleSettings.setScaleUnit(unit);
            listener.onScaleInfo(scaleSettings);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            AdvertiseManager.getInstance(this).advertise(context, scale.getMac(), scale.getModelId(),
                    UnitUtils.getConfigUnit(config.getScaleUnit(), false));
        }
        double weight = frame.getWeight();
        if (!frame.isSteady()) {
            mCallback.onWeightResult(weight, 0d);
            notifyState(6);
            return;
        }
        // 同一次测量的稳定帧会重复发送，测量码不变时不再提交
        if (lastMeasureCode == frame.getMeasureCode()) {
            return;
        }
        lastMeasureCode = frame.getMeasureCode();
        int resistance = frame.getResistanceValue();
        if (resistance > 0) {
            notifyState(7);
        }
        mCallback.onMeasured(createMeasuredBean(createMeasureData(weight, Calendar.getInstance().getTime(), resistance, 0, false), bleUser));
        notifyState(9);
    }

    @Override
    public void onAdvertiseStartSuccess() {
    }

    @Override
    public void onAdvertiseStartFailure() {
    }
}
