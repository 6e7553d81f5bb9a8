/*
 * Turns notification frames from a body scale into measurement events and answers the scale with
 * commands. decode passes on a one-byte read result and hands everything else to decodeData, which
 * branches on the first byte. A 0x12 info frame records capability bits and starts configuration
 * and the stored-record request. 0x10 frames carry live weight and final results, 0x21 and 0x14
 * drive the stored-record handshake, 0x23 frames carry stored records, and 0x41 reports the model.
 * Fields such as scaleTypeCode, weightScale, the capability flags and lastWeight are set by
 * earlier frames and read by later ones, while delayed commands and timers run on the inherited
 * handler.
 */
package sdk.core.scale.decoder.impl;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import sdk.core.common.log.LogUtils;
import sdk.core.scale.config.DeviceSetting;
import sdk.core.scale.config.DeviceSettingManager;
import sdk.core.scale.config.ScaleConfigManager;
import sdk.core.scale.config.ScaleListenerManager;
import sdk.core.scale.config.ScaleSettingListener;
import sdk.core.scale.constant.BleUuids;
import sdk.core.scale.decoder.BaseScaleDecoder;
import sdk.core.scale.decoder.CommandBuilder;
import sdk.core.scale.util.ByteUtils;

/**
 * All decoding state lives in instance fields, which are changed both by decodeData and by
 * runnables posted to the handler.
 */
public class ScaleDecoderImpl extends BaseScaleDecoder implements ScaleDecoder {


    private static final String TAG = "QNDecoderImpl";
    //记录上一次的体重
    private double lastWeight;
    //记录上一次体重时间
    private long lastWeightTime;
    /**
     * Chosen from bit 0 of byte 10 in each 0x12 frame: 100.0 when the bit is set, 10.0 when it is
     * clear. Every raw weight in the class is passed to convertWeight together with this value.
     */
    private double weightScale = 100.0;
    /**
     * Set to the current time at the end of each 0x12 frame and read by store-request and sync
     * commands. Delayed runnables read it when they run, so they see a value set after they were
     * posted.
     */
    private long lastCommandTime = 0L;
    //续传的时间间隔
    private final long retryInterval = 250L;
    //记录是否已经发送过读取命令
    private boolean hasRequestedRead = false;
    //data[12] 的 bit6
    private boolean hasExtendedFlagBit;
    //首帧数据是否已切换过状态
    private boolean hasSentStart;
    //未使用
    private boolean unusedFlagA;
    //未使用
    private boolean unusedFlagB;
    //未使用
    private boolean unusedFlagC;
    //data[10] 的 bit1 或 bit2
    private boolean supportsBit1Or2;
    //data[10] 的 bit2
    private boolean supportsBit2;
    //data[10] 的 bit1 与 bit2
    private boolean supportsBoth;
    //data[10] 的 bit4
    private boolean supportsBit4;
    //是否支持心率帧数据
    private boolean supportsHeartRate;

    /**
     * Ten segment resistances filled by the two-package result of model 127 scales. Each keeps its
     * value until the matching package overwrites it, and buildResistanceData reads all ten.
     */
    private double resistanceLf20;
    private double resistanceLf100;
    private double resistanceLh20;
    private double resistanceLh100;
    private double resistanceRf20;
    private double resistanceRf100;
    private double resistanceRh20;
    private double resistanceRh100;
    private double resistanceT20;
    private double resistanceT100;
    //电阻原始值的换算比例
    private double resistanceScale = 0.1;

    /**
     * Unsigned value of byte 2 of each 0x12 frame. It is passed into every built command and
     * compared with 32, 33 and 255 to pick features, and it stays 0 until the first 0x12 frame
     * arrives.
     */
    private int scaleTypeCode;

    //存储数据分包缓存，key 为当前包序号
    private HashMap<Integer, byte[]> packageExtendedMap = new HashMap<>();
    /**
     * Stored records collected from 0x23 frames. Once the last record arrives, the list is handed
     * to onStoredData and then replaced by a new list rather than cleared.
     */
    private List<ScaleMeasuredBean> storeList = new ArrayList<>();
    /**
     * Counts ticks of storeRetryTask and is reset to 0 only when a 0x21 reply arrives.
     */
    private int storeRetryCount = 0;

    //体重稳定一段时间后切换状态
    private Runnable weightTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs only if no newer live frame has reposted it within 1.5 s. The weight must be
            // non-zero and the state still 6, so a steady reading moves the state from 6 to 7.
            if (lastWeight != 0.0 && callback != null && measureState == 6) {
                setMeasureState(7);
            }
        }
    };

    //重复请求存储数据，最多发送 3 次
    private Runnable storeRetryTask = new Runnable() {
        @Override
        public void run() {
            // Resends while the count is 0, 1 or 2, so at most three extra requests follow the
            // first one. After that it keeps rescheduling itself every 250 ms without sending,
            // until a 0x21 frame removes it.
            if (storeRetryCount < 3) {
                byte[] data = CommandBuilder.buildStoreRequest(scaleTypeCode, lastCommandTime);
                callback.sendRequest(null, data);
            }
            storeRetryCount++;
            handler.postDelayed(this, 250L);
        }
    };

    /**
     * The same object passed to the superclass, also held here for calls such as sendRequest,
     * sendCommand and onStoredData.
     */
    protected ScaleDecoderCallback callback;

    /**
     * Seeded in the constructor from the scale and the configured unit. Each 0x12 frame then
     * updates it with the firmware and Bluetooth versions and hands it to the setting listener.
     */
    private com.dravanex.scale.model.brabelixOmegafit00Oo_2 scaleSettings;

    public ScaleDecoderImpl(BleScale mScale, BleUser mUser, ScaleDecoderCallback mCallback) {
        super(mScale, mUser, mCallback);
        this.callback = mCallback;
        this.scaleSettings = new com.dravanex.scale.model.brabelixOmegafit00Oo_2();
        scaleSettings.brabelixOmegafit0OOo(mScale.brabelixOmegafit0O0o());
        scaleSettings.brabelixOmegafit0Oo0(ScaleConfigManager.getInstance().getConfig().caldaNix());
    }

    /**
     * 根据已解析的各段电阻生成测量数据
     */
    private BleScaleData buildResistanceData(double allWeight, Date measureDate, boolean hasMeasuredResistance) {
        // Uses method 7, the same as stored two-package records. The caller decides whether the
        // resistance counts as freshly measured.
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(hasMeasuredResistance);
        data.setWeight(allWeight);
        data.setMeasureTime(measureDate);
        data.setMac(bleScale.brabelixOmegafit00oO());
        data.setMethod(7);
        // The combined 50 and 500 values are truncated sums of the left and right foot readings;
        // for example, 480.7 + 495.6 = 976.3 gives 976.
        int r50 = (int) (resistanceLf20 + resistanceRf20);
        int r500 = (int) (resistanceLf100 + resistanceRf100);
        data.setResistance50(r50);
        data.setResistance500(r500);
        data.setTrueResistance50(r50);
        data.setTrueResistance500(r500);
        data.setResistanceLF20(resistanceLf20);
        data.setResistanceLF100(resistanceLf100);
        data.setResistanceLH20(resistanceLh20);
        data.setResistanceLH100(resistanceLh100);
        data.setResistanceRF20(resistanceRf20);
        data.setResistanceRF100(resistanceRf100);
        data.setResistanceRH20(resistanceRh20);
        data.setResistanceRH100(resistanceRh100);
        data.setResistanceT20(resistanceT20);
        data.setResistanceT100(resistanceT100);
        fillOriginResistances(data);
        return data;
    }

    private void fillOriginResistances(BleScaleData data) {
        // Ten values in a fixed order, LH20, RH20, LF20, RF20, T20 and then the same five at 100,
        // joined by commas with no spaces. They print as doubles, so 500 appears as 500.0.
        data.setOriginResistances(data.getResistanceLH20() + "," + data.getResistanceRH20() + ","
                + data.getResistanceLF20() + "," + data.getResistanceRF20() + "," + data.getResistanceT20() + ","
                + data.getResistanceLH100() + "," + data.getResistanceRH100() + "," + data.getResistanceLF100() + ","
                + data.getResistanceRF100() + "," + data.getResistanceT100());
    }

    /**
     * 以当前用户为基础，用数据帧中的用户信息覆盖
     */
    private BleUser parseUser(byte[] data) {
        // Starts from the current user. The frame overrides these fields only when it is longer
        // than 14 bytes, and the last two only when it is longer than 18 bytes.
        BleUser user = new BleUser();
        user.OooOO0O(bleUser.brabelixOmegafit00oo());
        user.OooOOOO(bleUser.brabelixOmegafit0OOo());
        user.OooOo0O(bleUser.brabelixO00o0ooo());
        user.OooOo0(bleUser.brabelixO00O00oO());
        user.Oooo00O(bleUser.brabelixOOoo0o());
        user.OooOOo(bleUser.brabelixOmegafit0OoO());
        if (data.length > 14) {
            // Byte 11 is read signed and stored as its decimal string. Byte 12 equal to 1 maps to
            // 0 and any other value to 1, the same flip sendUnitConfig applies to the user value
            // it sends.
            user.OooOoo0("" + (int) data[11]);
            user.OooOo0((data[12] & 0xff) == 1 ? 0 : 1);
            user.OooOo0O(data[13] & 0xff);
            int value = data[14] & 0xff;
            // Byte 14 is passed through a conversion on the current user rather than stored as is.
            user.OooOOOO(bleUser.brabelixOmegafitOOo(value));
            if (data.length > 18) {
                // Both two-byte values are in tenths, so a raw 1725 becomes 172.5.
                double first = ByteUtils.twoBytesToInt(data[15], data[16]);
                user.OooOOoo(first * 0.1);
                double second = ByteUtils.twoBytesToInt(data[17], data[18]);
                user.OooOOo0(second * 0.1);
            }
        }
        return user;
    }

    /**
     * 解析由两包组成的一条存储数据
     */
    private void parseStoredPackages(byte[] firstData, byte[] secondData) {
        double weight = convertWeight(ByteUtils.twoBytesToInt(firstData[9], firstData[10]), weightScale);
        // A zero weight drops the record silently, before the time check and its log line.
        if (weight == 0.0) {
            return;
        }
        long measureTs = 0L;
        // Bytes 5 to 8 form a little-endian seconds count; for example, bytes 0x10 0x27 0x00 0x00
        // give 10000.
        for (int i = 0; i < 4; i++) {
            measureTs |= (firstData[i + 5] & 0xffL) << i * 8;
        }
        long currentDate = System.currentTimeMillis();
        // The fixed offset is added before scaling to milliseconds, so measureTs 10000 gives
        // (10000 + 946656000) * 1000 ms.
        long createdAtDate = (measureTs + 946656000L) * 1000L;
        // Keeps only records that are not in the future and at most 31536000000 ms (365 days) old.
        // Anything else falls through to the log line and is dropped.
        if (currentDate >= createdAtDate && currentDate - createdAtDate <= 31536000000L) {
            // The first package carries the LH and RH values from byte 11 onward. RH100 straddles
            // the boundary, taking firstData[17] and secondData[5], and the remaining values
            // follow in the second package from byte 6.
            double lh20 = ByteUtils.twoBytesToInt(firstData[11], firstData[12]) * resistanceScale;
            double lh100 = ByteUtils.twoBytesToInt(firstData[13], firstData[14]) * resistanceScale;
            double rh20 = ByteUtils.twoBytesToInt(firstData[15], firstData[16]) * resistanceScale;
            double rh100 = ByteUtils.twoBytesToInt(firstData[17], secondData[5]) * resistanceScale;
            double lf20 = ByteUtils.twoBytesToInt(secondData[6], secondData[7]) * resistanceScale;
            double lf100 = ByteUtils.twoBytesToInt(secondData[8], secondData[9]) * resistanceScale;
            double rf20 = ByteUtils.twoBytesToInt(secondData[10], secondData[11]) * resistanceScale;
            double rf100 = ByteUtils.twoBytesToInt(secondData[12], secondData[13]) * resistanceScale;
            double t20 = ByteUtils.twoBytesToInt(secondData[14], secondData[15]) * resistanceScale;
            double t100 = ByteUtils.twoBytesToInt(secondData[16], secondData[17]) * resistanceScale;
            int r50 = (int) (lf20 + rf20);
            int r500 = (int) (lf100 + rf100);
            BleScaleData data = new BleScaleData();
            // Stored records are marked as not freshly measured and are paired with bleUser, not
            // with a user parsed from the frame.
            data.setHasMeasured(false);
            data.setWeight(weight);
            data.setMeasureTime(new Date(createdAtDate));
            data.setMac(bleScale.brabelixOmegafit00oO());
            data.setMethod(7);
            data.setResistance50(r50);
            data.setResistance500(r500);
            data.setTrueResistance50(r50);
            data.setTrueResistance500(r500);
            data.setResistanceLF20(lf20);
            data.setResistanceLF100(lf100);
            data.setResistanceLH20(lh20);
            data.setResistanceLH100(lh100);
            data.setResistanceRF20(rf20);
            data.setResistanceRF100(rf100);
            data.setResistanceRH20(rh20);
            data.setResistanceRH100(rh100);
            data.setResistanceT20(t20);
            data.setResistanceT100(t100);
            fillOriginResistances(data);
            // The record only joins storeList here; decodeData delivers the list once the last
            // record has been seen.
            ScaleMeasuredBean bean = buildMeasuredBean(data, bleUser);
            storeList.add(bean);
            return;
        }
        // Logs the total and current record numbers taken from the high and low nibbles of byte 3.
        LogUtils.debug("QNDecoderImpl", "存储的测量时间不正确，则丢弃数据："
                + (firstData[3] >> 4 & 0xf) + "-" + (firstData[3] & 0xf));
    }

    /**
     * 类型 33 或支持心率帧时走心率逻辑
     */
    private boolean hasHeartRateFeature() {
        // supportsHeartRate is only set from a 0x12 frame with type 255, so a scale of any other
        // type reports heart rate only when its type is 33.
        return scaleTypeCode == 33 || supportsHeartRate;
    }

    /**
     * 下发配置
     */
    private void sendUnitConfig(final UUID uuid, int targetUnit, int interval) {
        // Maps the configured unit to a flag the scale supports, falling back when a capability
        // bit is missing. Unit 4 becomes 4 if bit 1 or bit 2 is set, else 1; unit 8 needs bit 2,
        // else 2; unit 16 needs both bits, else 2. Unit 2 stays 2, and any other value becomes 1,
        // so unit 16 on a scale reporting only bit 2 sends flag 2.
        int flag;
        switch (targetUnit) {
            case 2:
                flag = 2;
                break;
            case 4:
                flag = supportsBit1Or2 ? 4 : 1;
                break;
            case 8:
                flag = supportsBit2 ? 8 : 2;
                break;
            case 16:
                flag = supportsBoth ? 16 : 2;
                break;
            default:
                flag = 1;
                break;
        }
        // Command 19 carries the flag, the interval, two user values and the flipped value, where
        // 1 becomes 0 and anything else becomes 1.
        byte[] data = CommandBuilder.buildCommand(19, scaleTypeCode, flag, interval,
                bleUser.brabelixO00o0ooo(),
                bleUser.brabelix0Omegafitmegafito(),
                bleUser.brabelixO00O00oO() == 1 ? 0 : 1);
        callback.sendCommand(uuid, data);
    }

    /**
     * 存在设备设置时延时下发
     */
    private void sendDeviceSetting(final UUID uuid) {
        // Does nothing when no setting is stored. A 0x41 frame clears the setting, so later 0x21
        // replies take the other branch.
        final DeviceSetting setting = DeviceSettingManager.getInstance().getSetting();
        if (setting != null) {
            // The sync command goes out at 300 ms and the settings command at 500 ms. This keeps
            // them in that order after the store acknowledgement sent just before this call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte[] data = CommandBuilder.buildSyncCommand(scaleTypeCode, bleScale.brabelixOmegafit00oO(), lastCommandTime);
                    callback.onDataSend(uuid, data);
                }
            }, 300);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasActivity = false;
                    // Activity support needs a Bluetooth version above 25 and a firmware version
                    // above 23. Both come from bytes 9 and 11 of the 0x12 frame, read as signed
                    // bytes.
                    if (bleVersion > 25 && firmwareVersion > 23) {
                        hasActivity = true;
                    }
                    byte[] data = CommandBuilder.buildSettingCommand(hasExtendedFlagBit, scaleTypeCode, bleScale.brabelixOmegafit00oO(), hasActivity, lastCommandTime,
                            setting.getFirstValue(),
                            setting.getSecondValue(),
                            setting.getThirdValue(),
                            setting.getFourthValue(),
                            setting.getFifthValue(),
                            setting.getSixthValue());
                    callback.onDataSend(uuid, data);
                }
            }, 500);
        }
    }

    /**
     * 解析蓝牙数据
     *
     * @param uuid
     * @param values
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void decode(UUID uuid, byte[] values) {
        if (values == null) {
            return;
        }
        // A one-byte value on the read characteristic is passed on unsigned, so 0xC8 becomes 200.
        // A longer value on that characteristic goes to decodeData like any other frame.
        if (uuid.equals(BleUuids.READ_CHARACTERISTIC_UUID) && values.length == 1) {
            callback.onReadResult(values[0] & 0xff);
            return;
        }
        this.decodeData(uuid, values);

    }

    @Override
    public void decodeData(final UUID uuid, byte[] values) {
        if (values == null) {
            return;
        }
        if (values[0] == (byte) 0x12) {
            // The type code is stored before the length check, so even a 0x12 frame shorter than
            // 15 bytes updates it.
            this.scaleTypeCode = ByteUtils.byteToUnsigned(values[2]);
            if (values.length < 15) {
                // 容错处理，消除异常数据
                return;
            }
            // hasSentStart is never reset in this class, so the move from state 1 to state 5
            // happens at most once per instance.
            if (!hasSentStart && measureState == 1) {
                //首帧数据时切换状态
                hasSentStart = true;
                setMeasureState(5);
            }

            // Both versions are stored as signed bytes, so raw values above 127 become negative.
            bleVersion = values[9];
            firmwareVersion = values[11];
            scaleSettings.brabelixOmegafit00oo((byte) firmwareVersion);
            scaleSettings.brabelixOmegafit0Oo(bleVersion);
            // The listener is looked up on every info frame and receives the same settings object
            // each time.
            ScaleSettingListener settingListener = ScaleListenerManager.getInstance().getListener();
            if (settingListener != null) {
                settingListener.onSettingChanged(scaleSettings);
            }
            if (((values[10] >> 0) & 0x01) == 0x01) {
                // 体重精度
                weightScale = 100.0;
            } else {
                weightScale = 10.0;
            }

            // Without a stored config, the unit defaults to 1 and the interval to 16.
            BleScaleConfig bleScaleConfig = ScaleConfigManager.getInstance().getConfig();
            //单位
            int targetUnit = bleScaleConfig == null ? 1 : bleScaleConfig.caldaNix();
            int interval = bleScaleConfig == null ? 16 : bleScaleConfig.brabelixOmegafit00Oo();

            // Bits 1 and 2 of byte 10 are re-read on every info frame. Bits 4 and 5, and bit 6 of
            // byte 12, are read only for type 255; otherwise they keep earlier values, false at
            // first.
            supportsBit1Or2 = ((values[10] >> 1) & 0x01) == 0x01 || ((values[10] >> 2) & 0x01) == 0x01;
            supportsBit2 = ((values[10] >> 2) & 0x01) == 0x01;
            supportsBoth = ((values[10] >> 1) & 0x01) == 0x01 && ((values[10] >> 2) & 0x01) == 0x01;
            if (scaleTypeCode == 255) {
                supportsBit4 = ((values[10] >> 4) & 0x01) == 0x01;
                // 是否支持心率帧数据 是：1 否：0
                supportsHeartRate = ((values[10] >> 5) & 0x01) == 0x01;
                hasExtendedFlagBit = ((values[12] >> 6) & 0x01) == 0x01;
            }
            callback.onScaleInfo(bleScale.brabelixOmegafit00oO(), bleScale.brabelixOmegafit00oo());
            // 回调是否支持心率
            callback.onHeartRateSupport(hasHeartRateFeature());
            //下发配置
            sendUnitConfig(uuid, targetUnit, interval);
            // When the callback defers the store request, it is sent on a 0x14 frame instead.
            // Otherwise it goes out 300 ms later, after the unit config, and storeRetryTask
            // repeats it every 250 ms until a 0x21 reply stops it.
            if (!callback.isStoreRequestDeferred()) {
                //请求存储数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        byte[] data = CommandBuilder.buildStoreRequest(scaleTypeCode, lastCommandTime);
                        callback.sendRequest(uuid, data);
                        //之后重复发起请求，直到收到回复
                        handler.postDelayed(storeRetryTask, retryInterval);
                    }
                }, 300);
            }
            // Set after the delayed store request is posted but before it runs, so that request
            // carries this new time.
            lastCommandTime = System.currentTimeMillis();
            callback.onVersionInfo(bleVersion, firmwareVersion);
        } else if (values[0] == (byte) 0x10) {
            // 体重数据帧
            double weight = convertWeight(ByteUtils.twoBytesToInt(values[3], values[4]), weightScale);
            // Byte 5 selects the kind of weight frame: 0 is live, 1 is a result, and 2 is a result
            // with heart rate. Other values are ignored.
            if (values[5] == 0) {
                // 实时体重数据帧
                if (!hasRequestedRead) {
                    // The read command, or a read result of -1 for scales without read support, is
                    // issued only for the first live frame seen by this instance.
                    hasRequestedRead = true;
                    if (scaleTypeCode == 32 || supportsBit4) {
                        LogUtils.info("QNDecoderImpl", "发送读取命令");
                        callback.sendReadCommand(uuid);
                    } else {
                        // 不支持读取
                        callback.onReadResult(-1);
                    }
                }
                // Each live frame records its weight and time, and the result frames compare
                // against them to judge whether the resistance is fresh.
                setMeasureState(6);
                lastWeight = weight;
                lastWeightTime = System.currentTimeMillis();
                double weight2 = 0.0;
                // A second byte of 0x0e marks a frame with a second weight in bytes 11 and 12;
                // without it, 0.0 is reported.
                if (values[1] == 0x0e) {
                    weight2 = convertWeight(ByteUtils.twoBytesToInt(values[11], values[12]), weightScale);
                }
                // 回调数据给测量中
                callback.onWeightChanged(weight, weight2);
                // Removing and reposting restarts the 1.5 s timer on every live frame, and a zero
                // weight cancels the timer without reposting it.
                handler.removeCallbacks(weightTimeoutTask);
                if (weight > 0) {
                    handler.postDelayed(weightTimeoutTask, 1500);

                }
            } else {
                if (values[5] == 1) {
                    // Model code 127 sends the result in packages numbered by the nibbles of byte
                    // 6: the high nibble is the package count and the low nibble the current
                    // package, so 0x22 is the last of two.
                    if (bleScale.brabelixOmegafit0O0o() == 127) {
                        //电阻分两包上传
                        int count = (values[6] >> 4) & 0xf;
                        int current = (values[6] & 0xf);
                        LogUtils.debug("QNDecoderImpl", "count => " + count);
                        LogUtils.debug("QNDecoderImpl", "current => " + current);
                        //应答
                        byte[] data = CommandBuilder.buildCommand(31, scaleTypeCode, 16, values[6]);
                        callback.sendCommand(uuid, data);
                        // The earlier package fills LH20, LH100, RH20, RH100 and LF20. The last
                        // package fills the other five and then builds the result from all ten
                        // fields, relying on the earlier package's values.
                        if (count == current) {
                            //最后一包
                            //解析阻抗
                            resistanceLf100 = ByteUtils.twoBytesToInt(values[7], values[8]) * resistanceScale;
                            resistanceRf20 = ByteUtils.twoBytesToInt(values[9], values[10]) * resistanceScale;
                            resistanceRf100 = ByteUtils.twoBytesToInt(values[11], values[12]) * resistanceScale;
                            resistanceT20 = ByteUtils.twoBytesToInt(values[13], values[14]) * resistanceScale;
                            resistanceT100 = ByteUtils.twoBytesToInt(values[15], values[16]) * resistanceScale;
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 LH100K => " + resistanceLf100);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 RH20K => " + resistanceRf20);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 RH100K => " + resistanceRf100);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 T20K => " + resistanceT20);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 T100K => " + resistanceT100);
                            boolean isResistanceNew = false;
                            long timeDiff = System.currentTimeMillis() - lastWeightTime;

                            LogUtils.debug("QNDecoderImpl", "上次体重 => " + lastWeight);
                            LogUtils.debug("QNDecoderImpl", "本次体重 => " + weight);
                            LogUtils.debug("QNDecoderImpl", "时间差值 => " + timeDiff);

                            //体重未变且已稳定 4.5 秒以上，视为完整的阻抗测量
                            if (lastWeight == weight && timeDiff >= 4500) {
                                // The weight must match the last live weight exactly and at least
                                // 4500 ms must have passed. For example, a live frame at 10000 ms
                                // and a result at 15000 ms differ by 5000 and count as fresh.
                                isResistanceNew = true;
                            }
                            LogUtils.debug("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isResistanceNew);
                            // The measurement time is the phone's current time, not a time from
                            // the frame.
                            BleScaleData bleScaleData = buildResistanceData(weight, Calendar.getInstance().getTime(), isResistanceNew);
                            // 计算其他值
                            bleScaleData.calcSpecialtyBodyData(bleUser);
                            // 设置测量完成的数据
                            ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, bleUser);
                            LogUtils.debug("QNDecoderImpl", "本次测量数据: " + scaleMeasuredBean.toString());

                            // onMeasureComplete fires only when the state is not already 9, so a
                            // repeated result is not reported twice. onFinalWeight still runs for
                            // every last package.
                            if (measureState != 9) {
                                setMeasureState(9);
                                callback.onMeasureComplete(scaleMeasuredBean);
                            }
                            //最后发送体重信息接口
                            callback.onFinalWeight(weight);

                        } else {
                            //前一包
                            //解析阻抗
                            resistanceLh20 = ByteUtils.twoBytesToInt(values[7], values[8]) * resistanceScale;
                            resistanceLh100 = ByteUtils.twoBytesToInt(values[9], values[10]) * resistanceScale;
                            resistanceRh20 = ByteUtils.twoBytesToInt(values[11], values[12]) * resistanceScale;
                            resistanceRh100 = ByteUtils.twoBytesToInt(values[13], values[14]) * resistanceScale;
                            resistanceLf20 = ByteUtils.twoBytesToInt(values[15], values[16]) * resistanceScale;
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 LF20K => " + resistanceLh20);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 LF100K => " + resistanceLh100);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 RF20K => " + resistanceRh20);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 RF100K => " + resistanceRh100);
                            LogUtils.debug("QNDecoderImpl", "解析到的电阻 LH20K => " + resistanceLf20);
                        }
                    } else {
                        // Scales with heart-rate support get no acknowledgement here; their later
                        // heart-rate result frame is acknowledged instead.
                        if (!hasHeartRateFeature()) {
                            byte[] data = CommandBuilder.buildMeasureAck(scaleTypeCode, 16);
                            callback.sendCommand(uuid, data);
                        }
                        // Raw values of 60000 or more are treated as no reading and replaced by 0.
                        int r50 = ByteUtils.twoBytesToInt(values[6], values[7]);
                        int r500 = ByteUtils.twoBytesToInt(values[8], values[9]);
                        if (r500 >= 60000) {
                            r500 = 0;
                        }
                        if (r50 >= 60000) {
                            r50 = 0;
                        }
                        boolean isResistanceNew = false;
                        if (lastWeight == weight && (System.currentTimeMillis() - lastWeightTime) >= 4500) {
                            //体重未变且已稳定 4.5 秒以上，视为完整的阻抗测量
                            isResistanceNew = true;
                        }
                        LogUtils.debug("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isResistanceNew);
                        BleScaleData bleScaleData = buildScaleData(weight, Calendar.getInstance().getTime(), r50, r500, isResistanceNew);
                        if (values[1] == (byte) 0x0e) {
                            double weight2 = convertWeight(ByteUtils.twoBytesToInt(values[11], values[12]), weightScale);
                            bleScaleData.setLeftWeight(weight2);
                        }
                        // The user is rebuilt from the frame with parseUser, unlike the model 127
                        // path, which uses bleUser.
                        ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, parseUser(values));
                        // Without heart-rate support, this frame completes the measurement. With
                        // it, the state moves to 8 and the result goes to onMeasureWithHeartRate;
                        // a frame with byte 5 equal to 2 later moves the state to 9.
                        if (!hasHeartRateFeature()) {
                            if (measureState != 9) {
                                setMeasureState(9);
                                callback.onMeasureComplete(scaleMeasuredBean);
                            }
                        } else {
                            //支持心率时交给心率流程处理
                            setMeasureState(8);
                            callback.onMeasureWithHeartRate(uuid, scaleMeasuredBean);
                        }
                        //最后发送体重信息接口
                        callback.onFinalWeight(weight);
                    }
                } else if (values[5] == 2) {
                    // 带心率的测量结果
                    byte[] data = CommandBuilder.buildMeasureAck(scaleTypeCode, 16);
                    // Acknowledged unconditionally, then parsed like the plain result frame. Byte
                    // 10 is read as an unsigned heart rate, so 0x48 gives 72.
                    callback.sendCommand(uuid, data);
                    int r50 = ByteUtils.twoBytesToInt(values[6], values[7]);
                    int r500 = ByteUtils.twoBytesToInt(values[8], values[9]);
                    if (r500 >= 60000) {
                        r500 = 0;
                    }
                    if (r50 >= 60000) {
                        r50 = 0;
                    }

                    boolean isResistanceNew = false;
                    if (lastWeight == weight && (System.currentTimeMillis() - lastWeightTime) >= 4500) {
                        //体重未变且已稳定 4.5 秒以上，视为完整的阻抗测量
                        isResistanceNew = true;
                    }
                    LogUtils.debug("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isResistanceNew);
                    BleScaleData bleScaleData = buildScaleData(weight, Calendar.getInstance().getTime(), r50, r500, isResistanceNew);
                    int heartRate = values[10] & 0xff;
                    bleScaleData.setHeartRate(heartRate);
                    if (values[1] == (byte) 0x0e) {
                        double weight2 = convertWeight(ByteUtils.twoBytesToInt(values[11], values[12]), weightScale);
                        bleScaleData.setLeftWeight(weight2);
                    }
                    ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, parseUser(values));
                    // Unlike the other result paths, no onFinalWeight call follows here.
                    if (measureState != 9) {
                        setMeasureState(9);
                        callback.onMeasureComplete(scaleMeasuredBean);
                    }
                }
            }
        } else if (values[0] == (byte) 0x41) {
            // 获取型号
            LogUtils.print("获取型号:" + String.format("%02X%02X", values[4], values[3]));
            // Clearing the device setting makes the next 0x21 reply send command 34 instead of the
            // store acknowledgement and the settings.
            DeviceSettingManager.getInstance().setSetting(null);
            callback.onModelReceived();
        } else if (values[0] == (byte) 0x21) {
            // 存储请求已回复，停止重复请求
            storeRetryCount = 0;
            // Any reply stops storeRetryTask and resets its count, so a later deferred request
            // starts a fresh series of resends.
            handler.removeCallbacks(storeRetryTask);

            // With no setting, command 34 follows after 250 ms. With a setting, the store
            // acknowledgement goes out at once, followed by the sync and settings commands from
            // sendDeviceSetting.
            if (DeviceSettingManager.getInstance().getSetting() == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        byte[] data = CommandBuilder.buildCommand(34, scaleTypeCode);
                        callback.sendRequest(uuid, data);
                    }
                }, retryInterval);
            } else {
                byte[] data = CommandBuilder.buildStoreAck(scaleTypeCode);
                callback.onDataSend(uuid, data);
                sendDeviceSetting(uuid);
            }

        } else if (values[0] == (byte) 0x23) {
            // 存储数据

            if (bleScale.brabelixOmegafit0O0o() == 127) {
                // 每条存储数据分两包上传

                int countCNT = (values[3] >> 4) & 0xf;
                // Byte 3 holds the total record count in its high nibble and the current record in
                // its low nibble. A total of 0 means nothing is stored, and the method returns
                // before storeList is touched.
                int curCNT = (values[3] & 0xf);
                if (countCNT == 0) {
                    //没有数据
                    LogUtils.debug("QNDecoderImpl", "没有存储数据");
                    return;
                }
                LogUtils.debug("QNDecoderImpl", "总的存储数据笔数: " + countCNT);
                LogUtils.debug("QNDecoderImpl", "当前存储数据笔数: " + curCNT);
                // Byte 4 splits the same way into the number of packages per record and the
                // current package, so 0x21 is the first of two.
                int isaShatterCNT = (values[4] >> 4) & 0xf;
                int isaShatterCurCNT = values[4] & 0xf;
                LogUtils.debug("QNDecoderImpl", "存储数据总包数: " + isaShatterCNT);
                LogUtils.debug("QNDecoderImpl", "存储数据当前包数: " + isaShatterCurCNT);

                byte[] package1 = null;
                byte[] package2 = null;

                // 存储数据包缓存
                packageExtendedMap.put(isaShatterCurCNT, values);
                // Packages are cached by number, overwriting any entry with the same number from
                // an earlier record. Parsing starts only when the last package arrives and the
                // cache holds exactly as many entries as the count.
                if (isaShatterCurCNT == isaShatterCNT) {// 最后一包
                    Set<Map.Entry<Integer, byte[]>> entrySet = packageExtendedMap.entrySet();
                    if (entrySet.size() == isaShatterCNT) {
                        // 已经缓存了所有包
                        for (Map.Entry<Integer, byte[]> entry : entrySet) {
                            Integer key = entry.getKey();
                            byte[] temp = entry.getValue();
                            // Key 1 is the first package and any other key is taken as the second,
                            // so with two packages, key 2 fills package2.
                            if (key == 1) {
                                package1 = temp;
                            } else {
                                package2 = temp;
                            }
                        }
                        if (package1 != null && package2 != null) {
                            // Both packages must carry the same current-record nibble in byte 3,
                            // which keeps halves of different records from being combined.
                            if ((package1[3] & 0xf) == (package2[3] & 0xf)) {
                                // 两包是同一次的数据包
                                parseStoredPackages(package1, package2);
                            } else {
                                LogUtils.debug("QNDecoderImpl", "两包数据的CurCNT不一致，不属于同一条存储数据");
                            }
                        } else {
                            LogUtils.debug("QNDecoderImpl", "两包数据有一包数据为null");
                        }
                    }

                }
                // The list is delivered once the last package of the last record arrives, whether
                // or not that record parsed. An empty list is not reported but is still replaced.
                if (countCNT == curCNT && isaShatterCNT == isaShatterCurCNT) {
                    // 已接收完所有数据
                    if (storeList.size() > 0) {
                        LogUtils.info("QNDecoderImpl", "storeList:" + storeList.size());
                        callback.onStoredData(storeList);
                    }
                    storeList = new ArrayList<>();
                }
            } else {

                // Single-frame records keep the same weight and time layout as the two-package
                // form: weight in bytes 9 and 10, and a little-endian seconds count in bytes 5 to
                // 8.
                double curWeight = convertWeight(ByteUtils.twoBytesToInt(values[9],
                        values[10]), weightScale);
                // A record with no weight or a bad time is dropped, but the last one still
                // delivers the list.
                boolean valid = curWeight != 0;
                long measureTs = 0;
                for (int i = 0; i < 4; i++) {
                    measureTs = measureTs | ((long) (values[5 + i] & 0xff) << (i * 8));
                }

                long j2000 = 946656000L;
                long createdAtDate = (measureTs + j2000) * 1000;

                // 防止特殊情况下记录不该出现的时间
                long currentDate = System.currentTimeMillis();
                // Uses the same window as parseStoredPackages, since 365 * 24 * 60 * 60 * 1000L
                // equals 31536000000 ms.
                if (currentDate < createdAtDate || currentDate - createdAtDate > (365 * 24 * 60 * 60 * 1000L)) {
                    LogUtils.debug("QNDecoderImpl", "存储的测量时间不正确，则丢弃数据");
                    valid = false;
                }
                // Resistances sit in bytes 11 to 14, heart rate in byte 15 and the second weight
                // in bytes 16 and 17. Heart rate and second weight are read only when their
                // conditions hold.
                int r50 = ByteUtils.twoBytesToInt(values[11], values[12]);
                int r500 = ByteUtils.twoBytesToInt(values[13], values[14]);
                if (r500 >= 60000) {
                    r500 = 0;
                }
                if (r50 >= 60000) {
                    r50 = 0;
                }
                // The record is built even when invalid, so the last-record check below still runs
                // for it.
                BleScaleData bleScaleData = buildScaleData(curWeight, new Date(createdAtDate), r50, r500, false);
                if (hasHeartRateFeature()) {
                    byte heartRate = values[15];
                    bleScaleData.setHeartRate(heartRate & 0xff);
                }


                if (values[1] == (byte) 0x0e) {
                    double leftWeight = convertWeight(ByteUtils.twoBytesToInt(values[16],
                            values[17]), weightScale);
                    bleScaleData.setLeftWeight(leftWeight);
                }
                ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, bleUser);
                if (valid) storeList.add(scaleMeasuredBean);
                LogUtils.info("QNDecoderImpl", "storeList:" + storeList.size());
                // Bytes 3 and 4 are compared as whole bytes. Equal values mark the last record,
                // after which the list is delivered if non-empty and then replaced.
                if (values[3] == values[4]) {//最后一条数据
                    if (storeList.size() > 0) {
                        callback.onStoredData(storeList);
                    }
                    storeList = new ArrayList<>();
                }
            }
        } else if (values[0] == (byte) 0x14) {
            // 延后到此帧再请求存储数据
            if (callback.isStoreRequestDeferred()) {
                // Sent for every 0x14 frame while the callback defers, and each such frame also
                // posts storeRetryTask.
                byte[] data = CommandBuilder.buildStoreRequest(scaleTypeCode, lastCommandTime);
                callback.sendRequest(uuid, data);
                handler.postDelayed(storeRetryTask, retryInterval);
            }
        }
    }

    @Override
    public void sendBodyData(final UUID uuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel) {
        // Body fat and BMI are sent in tenths, truncated toward zero and split into high and low
        // bytes. For example, body fat 23.47 gives 234, sent as 0 and 234, and BMI 22.5 gives 225.
        int fat = (int) (bodyfat * 10);
        int score = (int) (bmi * 10);

        // Command 31 with flag 16 is the code also used to acknowledge model 127 result packages.
        // Here it carries fat, fat level, BMI and BMI level in that order.
        byte[] data = CommandBuilder.buildCommand(31, scaleTypeCode, 16,
                (fat >> 8), (fat & 0xff),
                (bodyfatLevel),
                (score >> 8), (score & 0xff),
                (bmiLevel));
        callback.sendCommand(uuid, data);
    }
}
