package talnevex.ble.scale.device.kitchen;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleSettings;

import java.util.ArrayList;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import talnevex.ble.scale.device.ScaleDecoder;

/**
 * 厨房秤广播（123）：每一帧都提交测量结果，广播秤不支持待机与单位列表
 */
public class KitchenScaleDecoder implements ScaleDecoder {

    protected final Context context;
    protected final BleScale scale;
    protected final KitchenScaleCallback callback;
    protected final ScaleSettings scaleSettings = new ScaleSettings();
    private final int scaleType;

    public KitchenScaleDecoder(Context context, BleScale scale, BleUser user, KitchenScaleCallback callback) {
        this(context, scale, user, callback, 123);
    }

    protected KitchenScaleDecoder(Context context, BleScale scale, BleUser user, KitchenScaleCallback callback, int scaleType) {
        this.context = context;
        this.scale = scale;
        this.callback = callback;
        this.scaleType = scaleType;
        scaleSettings.setScaleCategory(scale.getScaleCategory());
    }

    @Override
    public void decode(byte[] data, ScanResult scanResult) {
        BaseBroadcastData frame = BaseBroadcastData.parse(data, scaleType);
        if (frame == null || !accept(frame)) {
            return;
        }
        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        if (listener != null && scaleSettings.getScaleUnit() != frame.getUnitType()) {
            scaleSettings.setScaleUnit(frame.getUnitType());
            listener.onScaleInfo(scaleSettings);
        }
        callback.onMeasureResult(frame.isPeel(), frame.isNegative(), frame.isOverload(), frame.getWeight(),
                frame.getScaleVersion(), frame.isSteady(), scanResult, frame.getWeightRadio(), false, new ArrayList<>());
    }

    /** 是否提交这一帧 */
    protected boolean accept(BaseBroadcastData frame) {
        return true;
    }
}
