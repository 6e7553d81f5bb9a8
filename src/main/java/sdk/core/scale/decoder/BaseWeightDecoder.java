/*
 * Base for weight-scale decoders that report through a ScaleResultHandler. Subclasses move
 * measureState with setMeasureState and convert raw readings with convertWeight. They build a
 * result in two steps: buildMeasureData, then buildBean to attach the user.
 */
package sdk.core.scale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.UUID;

import sdk.core.scale.decoder.impl.ScaleResultHandler;

/**
 * 体重秤解析器基类：持有秤、用户和结果回调，记录测量状态，生成测量数据
 */
public abstract class BaseWeightDecoder {
    protected final BleScale scale;
    protected final BleUser user;
    protected final ScaleResultHandler handler;
    /** 1 空闲，5 已连接，6 测体重，9 测量完成 */
    protected int measureState = 0x01;

    protected BaseWeightDecoder(BleScale scale, BleUser user, ScaleResultHandler handler) {
        this.scale = scale;
        this.user = user;
        this.handler = handler;
    }

    /** 收到特征值数据 */
    public abstract void onDataReceived(UUID characteristic, byte[] rawData);

    /** 解析一帧数据 */
    public abstract void handleData(UUID characteristicUuid, byte[] data);

    protected void setMeasureState(int state) {
        // Has no change filter, so setting the same state twice notifies twice; the initial idle
        // value is never reported until this is called.
        measureState = state;
        handler.onMeasureStateChange(state);
    }

    /** 原始值除以倍率，保留两位小数 */
    protected double convertWeight(int raw, double ratio) {
        // Example: raw 6543 at ratio 100 gives 65.43. valueOf uses the double's shortest decimal
        // text, so 12.345 rounds up to 12.35.
        return BigDecimal.valueOf(raw / ratio).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    protected ScaleMeasuredBean buildMeasureData(double weight, Date measureTime, int resistance50, int resistance500,
                                                 boolean hasMeasured) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(BleScaleData.of(scale, weight, measureTime, resistance50, resistance500, hasMeasured));
        return bean;
    }

    /**
     * Sets the user on the bean passed in and returns that same instance.
     */
    protected ScaleMeasuredBean buildBean(ScaleMeasuredBean bean, BleUser user) {
        bean.setUser(user);
        return bean;
    }
}
