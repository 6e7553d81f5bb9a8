/*
 * Base for WSP scale decoders. Subclasses report state through statusCode, wrap readings with
 * createMeasuredData and createMeasuredBean, and can post to the main thread through mHandler,
 * which each instance creates on the main looper.
 */
package sdk.scale.ble.base;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

import sdk.scale.ble.protocol.decoder.WspDecoderCallback;

/**
 * WSP 秤解析器基类：持有秤、用户、回调和主线程 Handler，记录并通知状态，生成测量数据
 */
public abstract class BaseScaleDecoder {
    /**
     * Not final, so subclasses may replace the scale and user; createMeasuredData reads mBleScale
     * at call time.
     */
    protected BleScale mBleScale;
    protected BleUser mBleUser;
    protected final WspDecoderCallback mCallback;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mState;

    protected BaseScaleDecoder(BleScale scale, BleUser user, WspDecoderCallback callback) {
        this.mBleScale = scale;
        this.mBleUser = user;
        this.mCallback = callback;
    }

    /** 状态变化：5 就绪，9 测量完成，20~32 配网，201 参数错误 */
    protected void statusCode(int state) {
        // Records and forwards every call, repeats included.
        mState = state;
        mCallback.onStateChanged(state);
    }

    protected BleScaleData createMeasuredData(double weight, Date measureTime, int resistance50, int resistance500,
                                              boolean hasMeasured) {
        return BleScaleData.of(mBleScale, weight, measureTime, resistance50, resistance500, hasMeasured);
    }

    protected ScaleMeasuredBean createMeasuredBean(BleScaleData data, BleUser user) {
        // Uses the user argument, not mBleUser.
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        bean.setUser(user);
        return bean;
    }
}
