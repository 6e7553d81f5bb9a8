/*
 * Abstract base for scale measurers that take BLE data through DataReceiver and report to a
 * MeasureCallback. It keeps the scale, user and callback given at construction, which the setters
 * can replace later, plus a main-looper Handler and progress counters for subclasses to use. Its
 * helpers bring raw weights down to at most 250, build a BleScaleData stamped with the scale's MAC
 * and algorithm, and pair that data with a user. setState tells the callback only when the state
 * really changes.
 */
package scale.ble.device.measure;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

/**
 * 测量器抽象基类，回调给上层。
 */
public abstract class BaseScaleMeasurer implements DataReceiver {

    /**
     * This Handler is bound to the main looper, so anything posted through it runs on the UI
     * thread.
     */
    protected Handler handler;
    protected BleScale scale;
    protected BleUser user;
    protected MeasureCallback callback;
    protected int state;//连接的流程
    protected int retryCount;
    protected int packetIndex;
    protected int deviceMode;//秤的测量模式
    protected int deviceType;//秤的设备类型

    public BaseScaleMeasurer(BleScale scanDevice, BleUser user, MeasureCallback callback) {
        this.handler = new Handler(Looper.getMainLooper());
        // Because the state starts at 1, a later setState(1) returns without firing any callback.
        this.state = 1; // 初始状态
        this.scale = scanDevice;
        this.user = user;
        this.callback = callback;
    }

    /**
     * Divides the raw value by forSale, then divides by 10 until the result is at most 250. For
     * example, 72500 with forSale 10 gives 7250, then 725, then 72.5. If forSale is 0, a positive
     * weight gives Infinity, and the isInfinite check stops the loop, which would otherwise never
     * end. A result of NaN fails the comparison at once.
     */
    protected double scaleDownWeight(int weight, double forSale) {
        double nweight = (double) weight / forSale;
        while (nweight > 250.0 && !Double.isInfinite(nweight)) {
            nweight /= 10.0;
        }
        return nweight;
    }

    /**
     * Multiplies instead of dividing, then uses the same 250 cap. For example, 725 with forSale 10
     * gives 7250, then 725, then 72.5.
     */
    protected double scaleUpWeight(int weight, double forSale) {
        double nweight = (double) weight * forSale;
        while (nweight > 250.0) {
            nweight /= 10.0;
        }
        return nweight;
    }

    public void setScale(BleScale scanDevice) {
        this.scale = scanDevice;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    /**
     * 构建测量完成的数据
     *
     * @param scaleMeasuredBean 秤数据
     * @param user              用户
     * @return 测量结果
     */
    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData scaleMeasuredBean, BleUser user) {
        ScaleMeasuredBean data = new ScaleMeasuredBean();
        data.setScaleData(scaleMeasuredBean);
        data.setUser(user);
        return data;
    }

    /**
     * hasHeartRate is stored through setHasMeasured. The raw and true resistance pairs get the
     * same values, and the scale field must be non-null because its MAC and algorithm are read
     * here.
     */
    protected BleScaleData buildScaleData(double weight, Date date, int resistance50, int resistance500, boolean hasHeartRate) {
        BleScaleData scaleData = new BleScaleData();
        scaleData.setHasMeasured(hasHeartRate);
        scaleData.setWeight(weight);
        scaleData.setMeasureTime(date);
        scaleData.setResistance50(resistance50);
        scaleData.setResistance500(resistance500);
        scaleData.setTrueResistance50(resistance50);
        scaleData.setTrueResistance500(resistance500);
        scaleData.setMac(scale.getMac());
        scaleData.setMethod(scale.getAlgorithm());
        return scaleData;
    }

    /**
     * Returning early on an unchanged state keeps the callback from seeing repeats.
     */
    protected void setState(int newState) {
        if (state == newState) {
            return;
        }
        this.state = newState;
        if (callback != null) {
            callback.onStateChanged(newState);
        }
    }

}
