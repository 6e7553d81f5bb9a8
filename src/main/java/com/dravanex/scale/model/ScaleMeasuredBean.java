/*
 * Pairs one raw scale reading with the user it belongs to and the scale protocol type;
 * generateMeasuredData turns that pairing into final results. For height readings in mode 1 it
 * only fills in BMI. Otherwise it lets a globally registered resistance adjuster rewrite the bean,
 * removes clothes weight, initializes the derived figures by method, and adds heart index and BMI.
 * user and scaleData must be set first, and the results are written into the BleScaleData object
 * in place.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import sdk.ble.common.utils.LogUtils;
import talnevex.base.measure.adjust.MeasureAdjustManager;
import app.scale.ble.adjust.ResistanceAdjuster;

public class ScaleMeasuredBean implements Parcelable {
    private static final String TAG = "ScaleMeasuredBean";
    private BleScaleData scaleData;
    private BleUser user;
    private int scaleProtocolType;

    public ScaleMeasuredBean() {
    }

    /**
     * 计算 BMI
     * @param height 身高
     * @param weight 体重
     * @return bmi
     */
    private double calculateBmi(double height, double weight) {
        // Divides height by 100 (centimetres to metres) and weight by its square, then rounds
        // half-up to one decimal through the decimal text of the double. Example: 175 and 70 give
        // 70 / 3.0625 = 22.857..., stored as 22.9. Callers only pass a height above zero.
        double bmi;
        height = height / 100;
        double heightPow = Math.pow(height, 2);
        bmi = weight / heightPow;
        BigDecimal decimal = new BigDecimal(String.valueOf(bmi));
        bmi = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return bmi;
    }

    /**
     * Returns the bean unchanged unless an adjuster is registered and the bean uses the
     * eight-electrode method; the adjuster may return a different instance.
     */
    private ScaleMeasuredBean adjustEightElectrodeBean(ScaleMeasuredBean bean) {
        LogUtils.logInfo(TAG, "单蓝牙八电极调整之前:" + bean);
        ResistanceAdjuster adjust = MeasureAdjustManager.getInstance().getMeasureAdjuster();
        if (null != adjust && bean.isEightElectrodeMethod()) {
            bean = adjust.adjustEightElectrodes(bean);
        }
        LogUtils.logInfo(TAG, "单蓝牙八电极调整之后:" + bean);
        return bean;
    }

    /**
     * Applies the single resistance adjustment only when an adjuster exists, the data is not
     * eight-electrode data and the protocol type is not 2.
     */
    private ScaleMeasuredBean adjustBean(ScaleMeasuredBean bean) {
        LogUtils.logInfo(TAG, "调整之前:" + bean);
        ResistanceAdjuster adjust = MeasureAdjustManager.getInstance().getMeasureAdjuster();
        if (null != adjust && !bean.scaleData.isEightData() && bean.scaleProtocolType != 2) {
            bean = adjust.adjustResistance(bean);
        }
        LogUtils.logInfo(TAG, "调整之后:" + bean);
        return bean;
    }

    /**
     * 生成单位测量数据
     */
    public ScaleMeasuredBean generateMeasuredData() {
        // Without a user no figures can be derived, so the method logs and returns null; callers
        // must handle that.
        if (null == user) {
            LogUtils.logError("生成测量数据时，没有设置用户信息");
            return null;
        }
        ScaleMeasuredBean realBean = this;
        BleScaleData scaleData = realBean.getScaleData();
        //身高秤转换
        double high = scaleData.getHeight();
        // Height-mode-1 reading: only BMI is computed, from the measured height and the raw
        // weight, with no adjustment or clothes deduction. A positive resistance50 then switches
        // the mode to 2.
        if (high > 0 && scaleData.getHeightMode() == 1) {
            double bmi = calculateBmi(high, scaleData.getWeight());
            scaleData.setBmi(bmi);
            if (scaleData.getResistance50() > 0) {
                scaleData.setHeightMode(2);
            }
        } else {
            // The method is read before adjustment and used later for init, even if the adjuster
            // changes the data.
            int method = scaleData.getMethod();
            if (isEightElectrodeMethod()) {
                realBean = adjustEightElectrodeBean(this);
            } else {
                realBean = adjustBean(this);
            }
            scaleData = realBean.getScaleData();
            BleUser currentUser = realBean.getUser();
            //计算的体重去除衣物的质量
            double weight = scaleData.getWeight() - currentUser.getClothesWeight();
            // Caps the clothes deduction at half the weight. Example: weight 60 with clothes 40
            // gives 30, not 20; with clothes 2 it gives 58.
            if (currentUser.getClothesWeight() > scaleData.getWeight() / 2) {
                weight = scaleData.getWeight() / 2;
                LogUtils.logError("ScaleMeasuredBean", "generate--生成测量数据时的衣物重量大于体重的一半");
            }
            scaleData.setWeight(weight);
            // Eight-electrode data is not re-initialized here; for other data the height-scale
            // variant is used when a height was measured.
            if (!isEightElectrodeMethod()) {
                if (high > 0) {
                    scaleData.initHeightScale(method, currentUser, high);
                } else {
                    scaleData.init(method, currentUser);
                }
            }
            if (scaleData.getHeartRate() > 0) {
                int rate = currentUser.getHeight();
                int age = currentUser.getAge();
                int gender = currentUser.getGender();
                // The heart index gets the user's height (held in the variable rate), the clamped
                // age, gender and the clothes-reduced weight.
                scaleData.setHeartIndex(scaleData.calcHeartIndex(rate, age, gender, scaleData.getWeight(), scaleData.getHeartRate()));
            }
            // BMI is recomputed from the clothes-reduced weight, unlike the mode-1 branch, which
            // uses the raw weight.
            if (high > 0) {
                double bmi2 = calculateBmi(high, scaleData.getWeight());
                scaleData.setBmi(bmi2);
                if (scaleData.getResistance50() > 0) {
                    scaleData.setHeightMode(2);
                }
            }
        }
        return realBean;
    }

    public BleScaleData getScaleData() {
        return scaleData;
    }

    public int getScaleProtocolType() {
        return scaleProtocolType;
    }

    public BleUser getUser() {
        return user;
    }

    /**
     * True only for protocol type 0 with method 7; scaleData must already be set.
     */
    public boolean isEightElectrodeMethod() {
        return scaleProtocolType == 0 && scaleData.getMethod() == 7;
    }

    public void setScaleProtocolType(int scaleProtocolType) {
        this.scaleProtocolType = scaleProtocolType;
    }

    public void setScaleData(BleScaleData scaleData) {
        this.scaleData = scaleData;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "ScaleMeasuredBean{" +
                "data=" + scaleData +
                ", user=" + user +
                ", scaleProtocolType=" + scaleProtocolType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (scaleData, user, protocol type) must match the Parcel constructor.
        dest.writeParcelable(this.scaleData, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.scaleProtocolType);
    }

    protected ScaleMeasuredBean(Parcel in) {
        this.scaleData = in.readParcelable(BleScaleData.class.getClassLoader());
        this.user = in.readParcelable(BleUser.class.getClassLoader());
        this.scaleProtocolType = in.readInt();
    }

    public static final Parcelable.Creator<ScaleMeasuredBean> CREATOR = new Parcelable.Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel source) {
            return new ScaleMeasuredBean(source);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}
