/*
 * Turns scale broadcast packets into live weight updates and finished measurements for a
 * DecoderCallback. decode parses each packet, copies version and unit details into a ScaleSettings
 * that it reports to the global RealScaleInfoListener, and re-advertises the configured unit
 * through AdvertiseManager on API 21 and up. Unsteady packets become live weights. Steady packets
 * become at most one measurement per measure code, tracked in lastSeq across calls. stopAdvertise
 * ends the advertising, and the lifecycle hooks do nothing.
 */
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
import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.core.ble.scale.BaseScaleDecoder;
import sdk.core.scale.decoder.DecoderLifecycle;
import sdk.core.ble.scale.DecoderCallback;
import sdk.core.ble.scale.unit.UnitUtils;
import sdk.core.scale.manager.ScaleConfigManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;

public class BroadcastDecoder extends BaseScaleDecoder implements DecoderLifecycle {

    private final static String TAG = "BroadcastDecoderImpl";

    /**
     * Kept across packets so that its stored unit can be compared with each new packet.
     */
    private com.dravanex.scale.model.ScaleSettings scaleData;

    /**
     * Measure code of the last steady packet that was submitted. It starts at 0, so a first steady
     * packet whose code is 0 is dropped.
     */
    private int lastSeq;

    private Context context;

    public BroadcastDecoder(Context context, BleScale mScale, BleUser mUser, DecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.context = context;
        scaleData = new com.dravanex.scale.model.ScaleSettings();
        scaleData.setScaleCategory(mScale.getScaleCategory());
    }

    /**
     * Returns AdvertiseManager's result on API 21 and up. Below that it returns false, since
     * decode only advertises on API 21 and up.
     */
    public boolean stopAdvertise() {
        if (Build.VERSION.SDK_INT >= 21) {
            boolean stopAdvertise = AdvertiseManager.getInstance(this).stopAdvertising(context);
            LogUtils.d(TAG, "stopAdvertise:" + stopAdvertise);
            return stopAdvertise;
        } else {
            return false;
        }
    }

    @Override
    public void decode(UUID uuid, final byte[] data) {
        // parse returns null for packets it rejects, and those are ignored with no change to any
        // state.
        BaseBroadcastData broadcastWeightData = BaseBroadcastData.parse(data, 121);
        if (broadcastWeightData == null) {
            return;
        }
        boolean isStable = broadcastWeightData.isSteady();

        int userIndex = broadcastWeightData.getUnitType();
        // sequence and unitType are inherited fields. They are set here from getBleVersion and
        // getScaleVersion and also copied into scaleData.
        sequence = broadcastWeightData.getBleVersion();

        scaleData.setBleVersion(sequence);

        unitType = broadcastWeightData.getScaleVersion();
        scaleData.setScaleVersion(unitType);


        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        // The listener fires only when the converted user index differs from the stored one, so
        // repeated packets for the same user do not call onScaleInfo again.
        if (listener != null && scaleData != null && (scaleData.getScaleUnit() != UnitUtils.getBroadcastUnit(userIndex, false))) {
            scaleData.setScaleUnit(UnitUtils.getBroadcastUnit(userIndex, false));
            listener.onScaleInfo(scaleData);
        }

        // Advertising is repeated on every parsed packet, using the unit from the shared config
        // after getConfigUnit converts it.
        if (Build.VERSION.SDK_INT >= 21) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            AdvertiseManager.getInstance(this).advertise(context, scale.getMac(), scale.getModelId(), UnitUtils.getConfigUnit(config.getScaleUnit(), false));
        }


        double weight_kg = broadcastWeightData.getWeight();
        if (isStable) {
            // Example: steady packets with codes 5, 5, 6 submit the first 5, return early on the
            // second 5 before any callback or state change, then submit 6.
            int currentSequence = broadcastWeightData.getMeasureCode();
            //当前值代表的计数和上次的不一样，才提交测量值
            if (lastSeq == currentSequence) return;
            lastSeq = currentSequence;
            int resistance = broadcastWeightData.getResistanceValue();
            if (resistance > 0) {
                notifyState(7); //阻抗>0 时先切换状态
            }
            // The timestamp is the phone's current time, not a value from the packet.
            ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createMeasureData(weight_kg, Calendar.getInstance().getTime(), resistance, 0, false), bleUser);


            mCallback.onMeasured(scaleMeasuredBean);
            // State 9 follows onMeasured, so listeners see the measurement before the state
            // change.
            notifyState(9);
        } else {
            // 未稳定的话，提交用于更新实时体重
            mCallback.onWeightResult(weight_kg, 0d);
            // State 6 is sent after every unsteady packet.
            notifyState(6);
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

}
