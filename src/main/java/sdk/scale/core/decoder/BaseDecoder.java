/*
 * Base for Decoder implementations. decode forwards straight to decodeData, and state goes out
 * through setDecoderState. Subclasses turn raw readings into values with scaleValue and wrap them
 * with buildScaleData and buildMeasuredBean.
 */
package sdk.scale.core.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.UUID;

import sdk.core.scale.decoder.DecoderCallback;
import sdk.scale.base.decoder.Decoder;

/**
 * 解析器基类：持有秤、用户和回调，记录并通知解析状态
 */
public abstract class BaseDecoder implements Decoder {
    protected final BleScale scale;
    protected final BleUser user;
    protected final DecoderCallback decoderCallback;
    protected int decoderState;

    protected BaseDecoder(BleScale scale, BleUser user, DecoderCallback decoderCallback) {
        this.scale = scale;
        this.user = user;
        this.decoderCallback = decoderCallback;
    }

    /** 收到特征值数据，交给 decodeData 解析 */
    @Override
    public void decode(UUID uuid, byte[] data) {
        // Both Decoder entry points therefore behave the same unless a subclass overrides decode.
        decodeData(uuid, data);
    }

    protected void setDecoderState(int state) {
        decoderState = state;
        // A null callback is tolerated: the state is still recorded, just not reported.
        if (decoderCallback != null) {
            decoderCallback.onStateChanged(state);
        }
    }

    /** 原始值乘以比例，保留两位小数 */
    protected double scaleValue(int raw, double ratio) {
        // Multiplies rather than divides. 6543 × 0.01 can carry floating noise, and two-place
        // rounding returns 65.43.
        return BigDecimal.valueOf(raw * ratio).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 一次测量的秤端数据，电阻同时记为真实电阻，mac 与算法取自当前秤 */
    protected BleScaleData buildScaleData(double weight, Date date, int resistance50, int resistance500, boolean hasMeasured) {
        return BleScaleData.of(scale, weight, date, resistance50, resistance500, hasMeasured);
    }

    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData scaleData, BleUser user) {
        // Builds a fresh bean on each call, using the user argument rather than the user field.
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(scaleData);
        bean.setUser(user);
        return bean;
    }
}
