/*
 * Adjusts body-resistance readings in a ScaleMeasuredBean before body data is derived from them.
 * adjustResistance looks up the stored ResistanceState for the scale MAC and user, then copies
 * true resistances, estimates missing values from history through pickResistance, or corrects
 * readings through calcAdjustedResistance. The userId and lastResistance fields carry values
 * between these helpers, so the helpers rely on an adjust call having set them first. The
 * eight-electrode methods feed the user's stored ResistanceRecord coefficients, or zeros, into the
 * scale data's own body-data calculations.
 */
package app.fit.module.measure.adjust;

import android.text.TextUtils;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

import app.fit.module.measure.resistance.ResistanceManager;
import app.fit.module.common.data.dao.ResistanceStateFinder;
import app.fit.module.common.data.ResistanceState;
import app.fit.module.common.data.ResistanceRecord;
import app.fit.module.common.utils.log.Logger;
import app.fit.module.common.utils.random.RandomUtils;
import app.scale.ble.adjust.ResistanceAdjuster;

public class ResistanceAdjusterImpl implements ResistanceAdjuster {
    private static final String TAG = "ScaleResistanceAdjust";

    /**
     * Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms; pickResistance reuses a record younger than
     * this directly.
     */
    private static final long VALID_WINDOW_MS = 30 * 60 * 1000;
    /**
     * Set from the bean's user on each adjust call and read by the private helpers; when the bean
     * has no user, the value from the previous call is kept.
     */
    private long userId;
    /**
     * First-frequency result of the latest calcAdjustedResistance call, written into the scale
     * data as its resistance state; reset to 0 for each method 3 or 4 measurement.
     */
    private int lastResistance;

    @Override
    public ScaleMeasuredBean  adjustResistance(ScaleMeasuredBean scaleMeasuredBean) {

            BleUser bleUser = scaleMeasuredBean.brabelixOmegafit0O0o();
            if (bleUser != null) {
                userId = Long.parseLong(bleUser.brabelixOOoo0o());
            }
            Logger.debug(TAG, "adjustResistance--userId:" + userId);

            BleScaleData scaleData = scaleMeasuredBean.brabelixOmegafit00oO();
            ResistanceStateFinder finder = new ResistanceStateFinder();
            ResistanceState state = finder.findState(scaleData.getMac(), userId);

            // A stored state of 5 selects the branch that copies the scale's true resistances as
            // they are.
            boolean isSpecialModel = state != null && state.getState() == 5;
            // Only measurement methods 3 and 4 are adjusted; any other method without state 5
            // returns the bean untouched.
            if ((scaleData.getMethod() == 3 || scaleData.getMethod() == 4) && !isSpecialModel) {
                lastResistance = 0;
                // A non-empty brabelixOOO00() value on the user skips adjustment, leaving
                // lastResistance at 0 and the resistances as received.
                if (bleUser != null && !TextUtils.isEmpty(bleUser.brabelixOOO00())) {
                    return scaleMeasuredBean;
                }
                // Both readings at zero on a completed measurement means there is no usable
                // resistance, so values are estimated; otherwise the received readings are
                // corrected.
                if (scaleData.isHasMeasured() && scaleData.getResistance50() == 0 && scaleData.getResistance500() == 0) {
                    // Only the isSecond=false call can update lastResistance, and only when
                    // pickResistance routes through calcAdjustedResistance.
                    scaleData.setResistance50(pickResistance(scaleData, bleUser != null ? bleUser.brabelixO00O00oO() : 0, false));
                    scaleData.setResistance500(pickResistance(scaleData, bleUser != null ? bleUser.brabelixO00O00oO() : 0, true));
                } else {
                    scaleData.setResistance50(calcAdjustedResistance(scaleData.getMeasureTime(), scaleData.getResistance50(), false));
                    scaleData.setResistance500(calcAdjustedResistance(scaleData.getMeasureTime(), scaleData.getResistance500(), true));
                }

                // Records the first-frequency result, which stays 0 when estimation skipped
                // calcAdjustedResistance and is -1 when the calculation returned -1.
                scaleData.setResistanceState(lastResistance);

            } else if (isSpecialModel) {
                scaleData.setResistance50(scaleData.getTrueResistance50());
                scaleData.setResistance500(scaleData.getTrueResistance500());

            }
            return scaleMeasuredBean;
        }

    /**
     * Runs MeasuredDataModel.calcResistance on the reading; a -1 result falls back to the input,
     * so 512 stays 512. For the first frequency the raw result, -1 included, is kept in
     * lastResistance.
     */
    private int calcAdjustedResistance(Date measureTime, int resistance, boolean isSecond) {
        MeasuredDataModel measuredDataModel = new MeasuredDataModel();
        int calcedResistance = measuredDataModel.calcResistance(measureTime, 30, resistance, userId, isSecond);
        if (!isSecond) {
            lastResistance = calcedResistance;
        }

        return calcedResistance != -1 ? calcedResistance : resistance;
    }
    /**
     * Static variant that leaves the userId field alone; a missing user means id 0. Argument
     * positions decide which coefficient each parameter of calcDoubleSpecialtyBodyData receives,
     * so reordering them changes the result.
     */
    public static ScaleMeasuredBean fitEightElectrodesResistance(ScaleMeasuredBean scaleMeasuredBean) {
        BleUser user = scaleMeasuredBean.brabelixOmegafit0O0o();
        long userId = (user != null) ? Long.parseLong(user.brabelixOOoo0o()) : 0;
        Logger.debug(TAG, "eightElectrodesFitResistance--userId:" + userId);

        BleScaleData scaleData = scaleMeasuredBean.brabelixOmegafit00oO();
        ResistanceRecord last = ResistanceManager.INSTANCE.getRecord(userId, scaleMeasuredBean.brabelixOmegafit00oO().getMac());
        if (last != null) {
            // The first coefficient is narrowed through floatValue before widening to double, so
            // it carries only float precision.
            scaleData.calcDoubleSpecialtyBodyData(user, (double) last.getFirstCoefficient().floatValue(), last.getFourthCoefficient()
                    , last.getSecondCoefficient(), last.getTenthCoefficient(), last.getFifthCoefficient(), last.getThirdCoefficient()
                    , last.getEighthCoefficient(), last.getSixthCoefficient(), last.getEleventhCoefficient(), last.getNinthCoefficient(), last.getSeventhCoefficient()
            );
        } else {
            // No stored record for this user and scale, so all eleven coefficients are zero.
            scaleData.calcDoubleSpecialtyBodyData(user, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D);
        }
        return scaleMeasuredBean;
    }

    /**
     * Same coefficient mapping as fitEightElectrodesResistance but with the single-specialty
     * calculation, and it updates the shared userId field.
     */
    @Override
    public ScaleMeasuredBean adjustEightElectrodes(ScaleMeasuredBean scaleMeasuredBean) {
        BleUser user = scaleMeasuredBean.brabelixOmegafit0O0o();
        if (user != null) {
            userId = Long.parseLong(user.brabelixOOoo0o());
        }
        Logger.debug(TAG, "bleEightElectrodesAdjustResistance--userId:" + userId);

        BleScaleData scaleData = scaleMeasuredBean.brabelixOmegafit00oO();
        ResistanceRecord last = ResistanceManager.INSTANCE.getRecord(userId, scaleMeasuredBean.brabelixOmegafit00oO().getMac());
        if (last != null) {
            scaleData.calcSingleSpecialtyBodyData(user, (double) last.getFirstCoefficient().floatValue(), last.getFourthCoefficient()
                    , last.getSecondCoefficient(), last.getTenthCoefficient(), last.getFifthCoefficient(), last.getThirdCoefficient()
                    , last.getEighthCoefficient(), last.getSixthCoefficient(), last.getEleventhCoefficient(), last.getNinthCoefficient(), last.getSeventhCoefficient());
        } else {
            scaleData.calcSingleSpecialtyBodyData(user, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D, 0D);
        }
        return scaleMeasuredBean;
    }

    /** 按方式对前后两次电阻加权平滑, 未知方式返回0 */
    private Double smoothResistance(Double previousVal, Double currentVal, int method) {
        // Weights the previous value 7/8, 3/4, 1/2 or 0 by method; method 1 with 480 and 520 gives
        // (3360 + 520) / 8 = 485. Both arguments are unboxed, so neither may be null.
        Double determinedVal = 0.0;

        if (method == 1) {
            determinedVal = Double.valueOf((previousVal * 7 + currentVal * 1) / 8);
        }
        if (method == 2) {
            determinedVal = Double.valueOf((previousVal * 3 + currentVal * 1) / 4);
        }
        if (method == 3) {
            determinedVal = Double.valueOf((previousVal * 1 + currentVal * 1) / 2);
        }
        if (method == 4) {
            determinedVal = currentVal;
        }
        return determinedVal;
    }

    /** 称返回的电阻值无效时, 依据历史记录或默认值估算电阻 */
    private int pickResistance(BleScaleData scaleData, int gender, boolean isSecond) {
        ResistanceManager resistanceManager = ResistanceManager.INSTANCE;
        ResistanceRecord last = resistanceManager.getLatestRecord(userId);
        int resistance;
        // Becomes 1 only when a true historical resistance is used; only that value is then passed
        // through calcAdjustedResistance.
        int flag = 0;
        int random = RandomUtils.nextInt(20);
        // Gender 0 uses a base of 500, any other value 400; the random offset is added on top.
        int defaultResis = (gender == 0) ? 500 : 400;

        if (last != null) {
            // Age of the latest record against this measurement; 10 minutes is 600,000 ms, under
            // the window, so the stored computed value is reused without the random offset.
            long timeDif = scaleData.getMeasureTime().getTime() - last.getTimestamp();
            if (timeDif < VALID_WINDOW_MS) {
                resistance = isSecond ? last.getResistance500() : last.getResistance50();
                Logger.info(TAG, "使用30分中内的有效值的最近一次的计算电阻值--timeDif:" + timeDif);

            } else {
                // Older records fall back to the latest record holding true resistances, plus the
                // random offset.
                last = resistanceManager.getLatestTrueRecord(userId);
                if (last != null) {
                    resistance = (isSecond ? last.getTrueResistance500() : last.getTrueResistance50()) + random;
                    flag = 1;
                    Logger.info(TAG, "使用最近一次真实有效的真实电阻值--random:" + random);

                } else {
                    resistance = random + defaultResis;
                }

            }
        } else {
            // No usable history: gender 0 with an offset of 7 gives 507.
            resistance = random + defaultResis;
        }
        Logger.info(TAG, "需要调整电阻的特殊型号且此次称返回的电阻值错误,人为调整后返回电阻值为" +
                "calcResistance:" + resistance + ";random:" + random);
        // Reused and default values return directly, leaving lastResistance untouched.
        return flag != 0 ?
                calcAdjustedResistance(scaleData.getMeasureTime(), resistance, isSecond) : resistance;
    }
}
