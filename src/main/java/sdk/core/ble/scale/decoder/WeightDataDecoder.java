/*
 * Decodes fixed-layout scale frames of at least 17 bytes into live weights and finished
 * measurements. Byte 10 holds the flags: bit 3 goes to the settings' broadcast device type, bits 1
 * and 2 give the unit (0 read as 1), and bit 0 is the finish flag; e.g. 0x0B gives flag 1, unit 1,
 * finished. The unit listener hears only unit changes, and finished frames are reported once per
 * sequence byte at index 4.
 */
package sdk.core.ble.scale.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;

import java.util.Calendar;
import java.util.UUID;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import sdk.core.ble.scale.BaseScaleDecoder;
import sdk.core.ble.scale.DecoderCallback;
import sdk.core.scale.decoder.unit.UnitUtils;
import sdk.core.scale.util.ByteUtils;

public class WeightDataDecoder extends BaseScaleDecoder {
    public static final String TAG = "megafitOmegafit0O0o";
    private ScaleSettings weightBean;
    private int lastSequence = Integer.MIN_VALUE;
    private Context context;

    public WeightDataDecoder(Context context, BleScale mScale, BleUser mUser, DecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.context = context;
        weightBean = new ScaleSettings();
        // Starts at unit 0, so the first frame whose mapped unit differs from it notifies the
        // listener.
        weightBean.setScaleUnit(0);
        weightBean.setScaleCategory(mScale.getScaleCategory());
    }

    @Override
    public void decode(UUID uuid, byte[] datas) {
        if (datas == null) return;
        if (datas.length < 17) return;


        // Byte 7 times ten, e.g. 25 gives 250; a positive value triggers state 7, and the value
        // goes to createMeasureData in the position where the other decoder passes impedance.
        int timeStep = (datas[7] & 0xff) * 10;

        int isHeartMeasuring = (datas[10] & 0x08) >> 3;
        weightBean.setBroadCastDeviceType(isHeartMeasuring);

        int unit = (datas[10] >> 1) & 3;
        if ((unit == 0)) unit = 1;
        RealScaleInfoListener unitListener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        if (unitListener != null && weightBean != null && weightBean.getScaleUnit() != UnitUtils.bleToAppUnit(UnitUtils.broadcastToBleUnit(unit))) {
            weightBean.setScaleUnit(UnitUtils.bleToAppUnit(UnitUtils.broadcastToBleUnit(unit)));
            unitListener.onScaleInfo(weightBean);
        }
        boolean finish = (datas[10] & 0x01) == 1;

        // Weight comes from bytes 5 and 6, scaled by toWeight with 100.0.
        double weight = toWeight(ByteUtils.bytesToInt(datas[5], datas[6]), 100.0);
        if (timeStep > 0) {
            notifyState(7);
        }

        if (finish) {
            ScaleMeasuredBean measuredBean = createMeasuredBean(createMeasureData(weight, Calendar.getInstance().getTime(), timeStep, 0, false), bleUser);
            // A finished frame is reported only when its sequence byte differs from the last one,
            // so repeats are swallowed. lastSequence starts outside the byte range, so the first
            // finished frame is always reported.
            if (lastSequence != datas[4]) {
                mCallback.onMeasured(measuredBean);
                notifyState(9);
            }
            // Updated on every finished frame, whether it was reported or not.
            lastSequence = datas[4];
        } else {
            // Unfinished frames stream the live weight with a second value of 0.0.
            mCallback.onWeightResult(weight, 0.0);
            notifyState(6);
        }

    }
}
