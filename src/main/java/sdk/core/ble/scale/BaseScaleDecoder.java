/*
 * Base for decoders that take frames through decode. A subclass reports progress with notifyState
 * and turns raw readings into weights with toWeight. It then wraps them with createMeasureData and
 * createMeasuredBean. The scale and user can be swapped through the setters, and later data uses
 * the new values because both are read at call time.
 */
package sdk.core.ble.scale;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.UUID;

import sdk.scale.measure.decoder.MeasureDecoder;

/**
 * 秤数据解析器基类：持有秤、用户和回调，生成测量数据并通知测量状态
 */
public abstract class BaseScaleDecoder implements MeasureDecoder {
    protected BleScale scale;
    protected BleUser bleUser;
    protected final DecoderCallback mCallback;
    /**
     * Last state passed to notifyState; it starts at 0, so a first notifyState(0) is dropped.
     */
    protected int measureState;
    /** 广播帧里的蓝牙版本与秤版本 */
    protected int statusFlag;
    protected int modeFlag;
    protected int sequence;
    protected int unitType;

    protected BaseScaleDecoder(BleScale scale, BleUser bleUser, DecoderCallback callback) {
        this.scale = scale;
        this.bleUser = bleUser;
        this.mCallback = callback;
    }

    /** 解析一帧数据 */
    public abstract void decode(UUID uuid, byte[] data);

    public void setScale(BleScale scale) {
        this.scale = scale;
    }

    public void setUser(BleUser user) {
        this.bleUser = user;
    }

    /** 状态变化时通知 */
    protected void notifyState(int state) {
        // Only changes pass, so notifying 6 twice in a row reaches onMeasureStateChange once.
        if (measureState != state) {
            measureState = state;
            mCallback.onMeasureStateChange(state);
        }
    }

    /** 原始值除以倍率，保留两位小数 */
    protected double toWeight(int raw, double ratio) {
        // BigDecimal.valueOf works from the double's decimal text, so 12345 / 1000 = 12.345 rounds
        // half up to 12.35. A ratio of 0 yields infinity, which valueOf rejects with
        // NumberFormatException.
        return BigDecimal.valueOf(raw / ratio).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    protected BleScaleData createMeasureData(double weight, Date measureTime, int resistance50, int resistance500, boolean hasMeasured) {
        return BleScaleData.of(scale, weight, measureTime, resistance50, resistance500, hasMeasured);
    }

    protected ScaleMeasuredBean createMeasuredBean(BleScaleData data, BleUser user) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        bean.setUser(user);
        return bean;
    }
}
