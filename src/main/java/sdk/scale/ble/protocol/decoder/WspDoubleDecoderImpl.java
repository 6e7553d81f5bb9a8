/*
 * Turns notifications from a WSP body scale into weight, body-composition, eight-electrode
 * impedance, user-control, serial-number and Wi-Fi results for a WspDecoderCallback, and runs the
 * scale's multi-step Wi-Fi provisioning handshake. decodeData picks a path by characteristic UUID
 * and hands any other characteristic to handleCommand, which dispatches on the first byte. A final
 * weight packet creates measuredData or storageData plus a user snapshot. The body-composition
 * fragments that follow are buffered in bodyDataQueue, joined, and written into that same object
 * by parseBodyData, so the weight packet has to arrive first. Stored records build up in
 * pendingMeasures and are flushed to the callback just before the next live result.
 * startWifiConfig splits the SSID, password, server URL and FOTA URL into chunks and posts
 * wifiRetryTask. Each scale reply in handleCommand then sends the next chunk or starts the next
 * phase, in the order SSID, password, server URL, FOTA URL and encryption key.
 */
package sdk.scale.ble.protocol.decoder;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Base64;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.scale.ble.base.BaseScaleDecoder;
import scale.ble.device.measure.CommandBuilder;
import sdk.scale.ble.core.MeasureDecoder;
import sdk.core.scale.manager.ScaleConfigManager;
import sdk.device.scale.wsp.util.BleUserConverter;
import sdk.core.scale.util.ByteUtils;
import sdk.ble.common.utils.LogUtils;

/**
 * WSP 协议秤的数据解析，包含体重、人体成分、八电极阻抗以及 WiFi 配网指令的处理。
 */
public class WspDoubleDecoderImpl extends BaseScaleDecoder implements WspDecoder, MeasureDecoder {

    private static final String TAG = "WspDoubleDecoderImpl";
    /**
     * Delay between resends of the start-provisioning command. With wifiRetryCount at 3, the
     * command goes out at 0, 2 and 4 s, and the run at 6 s reports the error unless a 0x61 reply
     * has cancelled the task first.
     */
    private static final long WIFI_RETRY_DELAY_MS = 2000L;
    /**
     * Kept as the concrete callback type so the decoder can reach every result method it calls.
     * All outgoing commands also go through it.
     */
    private WspDecoderCallback callback;

    // 体重与人体成分分辨率
    private int weightRatio = 4;
    private int defaultStatus = 0;
    /**
     * Passed to BleUserConverter.getFirstRatio in parseBodyData to scale muscle mass, lean body
     * mass and bone. Nothing in this class reassigns it.
     */
    private int bodyDataRatio = 4;

    // 人体成分支持属性位 bit0-10 & bit18-27
    private int flag0 = 1, flag1 = 1, flag2 = 1, flag3 = 1, flag4 = 1, flag5 = 1, flag6 = 0, flag7 = 1, flag8 = 1, flag9 = 0, flag10 = 0;
    /**
     * These defaults hold until a feature packet overwrites every flag in decodeData. The flags
     * feed only featureSum, and flags 6, 9, 10 and 25 are decoded but carry no weight there.
     */
    private int flag18 = 1, flag19 = 1, flag20 = 1, flag21 = 1, flag22 = 1, flag23 = 1, flag24 = 1, flag25 = 0;
    private int flag26 = 1, flag27 = 1;

    // 杂项标志
    private boolean isRealTime = false;
    /**
     * Taken from bit 4 of each weight packet. parseBodyData reads it to decide whether the next
     * body-composition data completes a stored record or the live one, so it always reflects the
     * latest weight packet.
     */
    private boolean isStoreData;
    /**
     * Kept across packets: it is only updated when a weight packet is longer than 17 bytes.
     */
    private boolean isPregnantWoman = false;
    /**
     * Only replaced when the packet carries a value other than 255, so an earlier value carries
     * over into later records.
     */
    private double leftWeight = 0.0;

    // 存储数据的测量对象
    private List<ScaleMeasuredBean> pendingMeasures = new ArrayList<>();

    // 测量对象
    private BleScale scale;
    private com.dravanex.scale.model.ScaleSettings scaleInfo;

    /**
     * The live record and user snapshot, both created by a non-stored final weight packet and
     * completed by parseBodyData.
     */
    private BleScaleData measuredData;
    private BleUser measuredUser;
    /**
     * Same pairing for stored records. Each stored weight packet replaces them before its
     * body-composition data is parsed.
     */
    private BleScaleData storageData;
    private BleUser storageUser;

    // Wi‑Fi 配置相关
    private int wifiRetryCount = 3;
    /**
     * Chunk lists built by startWifiConfig and null until it runs. The password list is empty
     * rather than null when no password is given.
     */
    private ArrayList<byte[]> wifiNameChunks;
    private ArrayList<byte[]> wifiPasswordChunks;
    private ArrayList<byte[]> serverUrlChunks;
    private ArrayList<byte[]> fotaUrlChunks;
    /**
     * Sent whole in a single 0x72 command after the last FOTA URL chunk is acknowledged.
     */
    private String encryptKey;
    /**
     * Counts how many chunks of the current SSID or password phase have been sent, so the next
     * chunk goes out with sequence number wifiChunkIndex + 1. It is reset to 0 when each phase
     * starts, and the 0x63 and 0x67 replies compare it with the list size to decide whether to
     * send more or move on.
     */
    private int wifiChunkIndex;
    /**
     * Plays the same role for the server URL phase and then the FOTA URL phase. It is reset at
     * each phase boundary because both phases share it.
     */
    private int serverChunkIndex = 0;
    /**
     * Weighted total of the body-composition feature bits, recomputed on each feature packet.
     */
    private int featureSum;
    /**
     * Unit and option support decoded from the 0x20/0x10 reply in handleCommand.
     */
    private boolean supportKg;
    private boolean supportLb;
    private boolean supportStAndLb;
    private boolean supportJin;
    private boolean supportSt;
    private boolean supportReset;
    private boolean supportDisSwitch;

    // 用于缓存分包数据
    private ConcurrentLinkedQueue<byte[]> bodyDataQueue = new ConcurrentLinkedQueue<>();
    /**
     * Holds Wi-Fi info payload fragments from 0x56 packets until the last one arrives.
     */
    private ConcurrentLinkedQueue<byte[]> wifiInfoQueue = new ConcurrentLinkedQueue<>();

    // 发送开启配网命令，最多重试三次
    private Runnable wifiRetryTask = new Runnable() {
        @Override
        public void run() {
            // After three sends without a 0x61 reply, stop resending and report the failure.
            if (wifiRetryCount <= 0) {
                LogUtils.error(TAG, "已经发送了三次启动wifi配网的命令了");
                callback.onError(1242);
                statusCode(21);
                return;
            }
            // Restart the SSID phase from the first chunk on every attempt, so a late reply never
            // resumes midway.
            wifiChunkIndex = 0;
            // The start command carries the number of SSID chunks the scale should expect.
            byte[] send_data = CommandBuilder.buildCommand(0x60, wifiNameChunks.size());
            callback.sendCommand(send_data);
            wifiRetryCount--;
            LogUtils.debug(TAG, "发送开启wifi配网命令");
            // Reschedules itself. Only the 0x61 reply cancels it, so without a reply the command
            // repeats until the count runs out.
            mHandler.postDelayed(wifiRetryTask, WIFI_RETRY_DELAY_MS);
        }
    };

    public WspDoubleDecoderImpl(BleScale mScale, BleUser mUser, WspDecoderCallback mCallback) {
        // The scale is passed to the base class and also assigned to mBleScale directly. The
        // callback is kept in both places.
        super(mScale, mUser, mCallback);
        this.callback = mCallback;
        this.mBleScale = mScale;
        this.scaleInfo = new com.dravanex.scale.model.ScaleSettings();
        this.scaleInfo.setScaleCategory(mScale.getScaleCategory());
        // Reads the unit from the ScaleConfigManager singleton, so its configuration has to be
        // available before this decoder is built.
        this.scaleInfo.setScaleUnit(ScaleConfigManager.getInstance()
                .getConfig().getScaleUnit());
    }

    /**
     * 通用帮助方法，填充 BleScaleData 中与体脂分析相关的字段。
     */
    private void fillScaleData(BleScaleData bleScaleData, Date measureTime, int bmr, double muscle, double muscleMass,
                               double lbm, double water, int resistance50, int resistance500, double bodyFat,
                               double bone, int visFat, double subFat, double protein, int bodyAge,
                               int heartRate, double bodyScore, int bodyShape, double heartIndex, int algorithm) {
        // Copies one set of parsed values into the target record. Both the stored and live paths
        // share it, so the two fill the same fields the same way.
        bleScaleData.setBodyfat(bodyFat);
        bleScaleData.setMeasureTime(measureTime);
        bleScaleData.setBmr(bmr);
        bleScaleData.setMuscle(muscle);
        bleScaleData.setMuscleMass(muscleMass);
        bleScaleData.setLbm(lbm);
        bleScaleData.setWater(water);
        // The raw impedances are always kept, even when body fat is zero.
        bleScaleData.setTrueResistance50(resistance50);
        bleScaleData.setTrueResistance500(resistance500);

        // When body fat decodes to 0.0, the reported resistances are zeroed while the true ones
        // stay. For example, fat 0.0 with resistance50 500 gives resistance50 0 and
        // trueResistance50 500.
        boolean bodyFatValid = bodyFat != 0.0D;
        bleScaleData.setResistance50(bodyFatValid ? resistance50 : 0);
        bleScaleData.setResistance500(bodyFatValid ? resistance500 : 0);
        bleScaleData.setBone(bone);
        bleScaleData.setVisfat(visFat);
        bleScaleData.setSubfat(subFat);
        bleScaleData.setProtein(protein);
        bleScaleData.setBodyAge(bodyAge);
        bleScaleData.setHeartRate(heartRate);
        bleScaleData.setScore(bodyScore);
        bleScaleData.setBodyShape(bodyShape);
        bleScaleData.setHeartIndex(heartIndex);
        // For eight-electrode data this is overwritten with 7, because parseEightPolarData runs
        // after this method.
        bleScaleData.setMethod(algorithm);
    }

    /**
     * 统一处理 SSID / Password 分包发送。
     *
     * @param isSsid true 发送 Wi‑Fi SSID，否则发送密码
     */
    private void sendWifiChunk(boolean isSsid) {
        int cmd;
        ArrayList<byte[]> list;
        String logPrefix;
        // SSID chunks use command 0x62 and password chunks use 0x66. Both share wifiChunkIndex.
        if (isSsid) {
            cmd = 0x62;
            list = wifiNameChunks;
            logPrefix = "发送设置wifi名称命令";
        } else {
            cmd = 0x66;
            list = wifiPasswordChunks;
            logPrefix = "发送设置wifi密码命令";
        }
        LogUtils.debug(TAG, logPrefix);
        if (list == null) {
            LogUtils.debug(TAG, "构建WIFI配网命令数据异常");
            return;
        }

        // Only the password list can be empty here. One command then goes out with sequence 1 and
        // no payload, and its 0x67 reply sees index 1 greater than size 0 and moves on to the
        // server phase.
        if (list.isEmpty()) {
            // 空列表时只发送一次不带数据的指令
            byte[] cmdBytes = CommandBuilder.buildCommand(cmd, ++wifiChunkIndex);
            callback.sendCommand(cmdBytes);
            return;
        }

        // Guards against a reply arriving after the last chunk has been sent.
        if (wifiChunkIndex > list.size() - 1) {
            LogUtils.debug(TAG, "构建WIFI配网命令条数异常");
            return;
        }
        int[] params = ByteUtils.toIntArray(list.get(wifiChunkIndex));
        // Pre-increment makes sequence numbers 1-based, and afterwards wifiChunkIndex equals the
        // number of chunks sent. A three-chunk list goes out as 1, 2 and 3, and after the third
        // the index equals the size, which ends the phase.
        byte[] send_data = CommandBuilder.buildCommand(cmd, ++wifiChunkIndex, params);
        callback.sendCommand(send_data);
    }

    /**
     * 核心解析函数，用于处理体脂返回包。
     * 根据 isEightWsp 判断是否需要解析八电极阻抗。
     *
     * @param realDatas 合并后的字节数组
     * @param isEightWsp true 表示包含八电极数据
     */
    private void parseBodyData(byte[] realDatas, boolean isEightWsp) {
        // Resolution factor for the mass-type fields below; the other scaled fields use a fixed
        // 0.1.
        double ratio = BleUserConverter.getFirstRatio(bodyDataRatio);
        // Body fat comes from the pair at offsets 2–3 in tenths, so a pair value of 235 gives
        // 23.5.
        double fat = ByteUtils.bytesToInt(realDatas[3], realDatas[2]) * 0.1d;
        Calendar calendar = Calendar.getInstance();
        int year = ByteUtils.bytesToInt(realDatas[5], realDatas[4]);
        calendar.set(Calendar.YEAR, year);
        // The scale's month is 1-based, while Calendar.MONTH is 0-based.
        calendar.set(Calendar.MONTH, realDatas[6] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, realDatas[7]);
        calendar.set(Calendar.HOUR_OF_DAY, realDatas[8]);
        calendar.set(Calendar.MINUTE, realDatas[9]);
        calendar.set(Calendar.SECOND, realDatas[10]);
        // The fields were set as local time, so adding the zone and DST offsets reads them as UTC
        // instead. In a UTC+8 zone, fields reading 08:00 end up at 08:00 UTC, shown locally as
        // 16:00.
        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        Date date;
        long currentTimeMillis = System.currentTimeMillis();
        // A timestamp later than now is replaced with the current time, so a record never carries
        // a future date.
        if (calendar.getTimeInMillis() > currentTimeMillis) {
            date = new Date(currentTimeMillis);
            LogUtils.debug(TAG,
                    "秤返回的异常时间戳：" + calendar.getTime().toString());
        } else {
            date = calendar.getTime();
        }
        LogUtils.debug(TAG, "收到数据时间戳:", date.getTime());
        // BMR is taken unscaled from offsets 12–13.
        int bmr = ByteUtils.bytesToInt(realDatas[13], realDatas[12]);
        double muscleValue = ByteUtils.bytesToInt(realDatas[15], realDatas[14]) * 0.1d;
        double muscleMassValue = ByteUtils.bytesToInt(realDatas[17], realDatas[16]) * ratio;
        double lbmValue = ByteUtils.bytesToInt(realDatas[19], realDatas[18]) * ratio;
        double waterValue = ByteUtils.bytesToInt(realDatas[21], realDatas[20]) * 0.1d;

        // 阻抗
        int trueResistance50;
        int trueResistance500;
        int resistance50;
        int resistance500;
        // On scales that scramble impedance, the two values sent are mixed and are unmixed below.
        // With true50 401 and true500 500, resistance50 = 1500 − 601.5 = 898.5, which rounds
        // half-up to 899, and resistance500 = 601.5 − 500 = 101.5, which rounds to 102.
        if (mBleScale.isResistanceDisrupt()) {
            trueResistance50 = ByteUtils.bytesToInt(realDatas[23], realDatas[22]);
            trueResistance500 = ByteUtils.bytesToInt(realDatas[25], realDatas[24]);
            LogUtils.debug(TAG, " 收到阻抗resistance50="
                    + trueResistance50 + ",resistance500=" + trueResistance500);
            resistance50 = new BigDecimal(String.valueOf(trueResistance500 * 3 - 1.5d * trueResistance50))
                    .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            resistance500 = new BigDecimal(String.valueOf(1.5d * trueResistance50 - trueResistance500))
                    .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            trueResistance50 = ByteUtils.bytesToInt(realDatas[23], realDatas[22]);
            trueResistance500 = ByteUtils.bytesToInt(realDatas[25], realDatas[24]);
            resistance50 = trueResistance50;
            resistance500 = trueResistance500;
        }
        LogUtils.debug(TAG, "阻抗是否扰乱:" + mBleScale.isResistanceDisrupt()
                + "收到阻抗:resistance50=" + resistance50 + ",resistance500=" + resistance500);

        // 骨骼、内脏脂肪等
        double bone = ByteUtils.bytesToInt(realDatas[27], realDatas[26]) * ratio;
        // Single unsigned byte, so visceral fat ranges from 0 to 255.
        int visfat = (int) (realDatas[28] & 0xff);
        double subfat = ByteUtils.bytesToInt(realDatas[30], realDatas[29]) * 0.1d;
        double protein = ByteUtils.bytesToInt(realDatas[32], realDatas[31]) * 0.1d;
        int bodyAge = realDatas[33] & 0xFF;
        int heartRate = realDatas[34] & 0xFF;
        double bodyScore = ByteUtils.bytesToInt(realDatas[36], realDatas[35]) * 0.1d;
        int bodyShape = realDatas[37] & 0xFF;
        double heartIndex = (realDatas[38] & 0xFF) * 0.1d;

        // The flag from the most recent weight packet decides which record these values complete.
        if (isStoreData) {
            fillScaleData(storageData, date, bmr, muscleValue, muscleMassValue, lbmValue, waterValue,
                    resistance50, resistance500, fat, bone, visfat, subfat, protein, bodyAge,
                    heartRate, bodyScore, bodyShape, heartIndex, mBleScale.getAlgorithm());
            // 八电极数据时继续填充节段阻抗
            if (isEightWsp) {
                parseEightPolarData(storageData, realDatas);
            }
            ScaleMeasuredBean measured = createMeasuredBean(storageData, storageUser);
            measured.setScaleProtocolType(1);
            // Stored records are not reported one by one. They wait here until the next live
            // measurement flushes them.
            pendingMeasures.add(measured);
            LogUtils.debug(TAG, "人体成分返回存储数据："
                    + ByteUtils.toHexString(realDatas));
        } else {
            // 测量数据
            if (!pendingMeasures.isEmpty()) {
                ArrayList<ScaleMeasuredBean> measuredList = new ArrayList<>();
                measuredList.addAll(pendingMeasures);
                callback.onStoredDataReceived(measuredList);
                pendingMeasures.clear();
            }
            fillScaleData(measuredData, date, bmr, muscleValue, muscleMassValue, lbmValue, waterValue,
                    resistance50, resistance500, fat, bone, visfat, subfat, protein, bodyAge,
                    heartRate, bodyScore, bodyShape, heartIndex, mBleScale.getAlgorithm());
            if (isEightWsp) {
                parseEightPolarData(measuredData, realDatas);
            }
            ScaleMeasuredBean measured = createMeasuredBean(measuredData, measuredUser);
            measured.setScaleProtocolType(1);
            // The report is skipped while mState equals 9, the same code passed to statusCode just
            // before the callback fires.
            if (mState != 9) {
                statusCode(9);
                callback.onMeasureCompleted(measured);
            }
            LogUtils.debug(TAG, "人体成分返回测量数据："
                    + ByteUtils.toHexString(realDatas));
        }
    }

    /**
     * 解析八电极阻抗并填充到对应 BleScaleData 中。
     * 仅在八电极协议时调用。
     */
    private void parseEightPolarData(BleScaleData bleScaleData, byte[] realDatas) {
        // The ten segment pairs run up to offset 58, so at least 59 bytes are needed. decodeData
        // already checks this before calling.
        if (realDatas.length < 59) {
            LogUtils.debug(TAG, "八电极收到的数据有误");
            return;
        }
        // Ten values, two per segment name, read in order from the pairs at offsets 39–40 through
        // 57–58, each scaled by 0.1.
        double resistanceLF20 = ByteUtils.bytesToInt(realDatas[40], realDatas[39]) * 0.1d;
        double resistanceLF100 = ByteUtils.bytesToInt(realDatas[42], realDatas[41]) * 0.1d;
        double resistanceRF20 = ByteUtils.bytesToInt(realDatas[44], realDatas[43]) * 0.1d;
        double resistanceRF100 = ByteUtils.bytesToInt(realDatas[46], realDatas[45]) * 0.1d;
        double resistanceLH20 = ByteUtils.bytesToInt(realDatas[48], realDatas[47]) * 0.1d;
        double resistanceLH100 = ByteUtils.bytesToInt(realDatas[50], realDatas[49]) * 0.1d;
        double resistanceRH20 = ByteUtils.bytesToInt(realDatas[52], realDatas[51]) * 0.1d;
        double resistanceRH100 = ByteUtils.bytesToInt(realDatas[54], realDatas[53]) * 0.1d;
        double resistanceT20 = ByteUtils.bytesToInt(realDatas[56], realDatas[55]) * 0.1d;
        double resistanceT100 = ByteUtils.bytesToInt(realDatas[58], realDatas[57]) * 0.1d;

        LogUtils.debug(TAG, "八电极节段阻抗 resistanceLF20：" + resistanceLF20);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceLF100：" + resistanceLF100);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceRF20：" + resistanceRF20);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceRF100：" + resistanceRF100);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceLH20：" + resistanceLH20);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceLH100：" + resistanceLH100);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceRH20：" + resistanceRH20);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceRH100：" + resistanceRH100);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceT20：" + resistanceT20);
        LogUtils.debug(TAG, "八电极节段阻抗 resistanceT100：" + resistanceT100);

        bleScaleData.setResistanceLF20(resistanceLF20);
        bleScaleData.setResistanceLF100(resistanceLF100);
        bleScaleData.setResistanceRF20(resistanceRF20);
        bleScaleData.setResistanceRF100(resistanceRF100);
        bleScaleData.setResistanceLH20(resistanceLH20);
        bleScaleData.setResistanceLH100(resistanceLH100);
        bleScaleData.setResistanceRH20(resistanceRH20);
        bleScaleData.setResistanceRH100(resistanceRH100);
        bleScaleData.setResistanceT20(resistanceT20);
        bleScaleData.setResistanceT100(resistanceT100);
        // Marks the record with method 7 in place of the algorithm value that fillScaleData set.
        bleScaleData.setMethod(7);
    }

    /**
     * Handles replies on characteristics that decodeData does not match by UUID. The first byte
     * selects the reply type, and any value not listed is ignored.
     */
    public void handleCommand(byte[] realDatas, int userIndex) {
        if (realDatas == null) {
            return;
        }

        switch (realDatas[0] & 0xff) {
            case 0x20:
                // Replies under 0x20 carry a sub-command in byte 1 and a result or value from byte
                // 2 on.
                if (realDatas[1] == 0x03) {
                    LogUtils.debug(TAG, "秤体改变单位数据返回，weightUnit=" + (realDatas[2] & 0xff));
                } else if (realDatas[1] == 0x04) {
                    LogUtils.debug(TAG, "OTA 升级结果：" + realDatas[2] + ",0 未执行，1 已执OWs行");
                } else if (realDatas[1] == 0x05) {
                    // For user deletion, a result byte of 0 means success.
                    boolean result = realDatas[2] == 0x00;
                    LogUtils.debug(TAG, "自定义协议删除用户，result=" + result);
                    UserDefinedDeleteResult userDefinedDeleteResult = new UserDefinedDeleteResult();
                    userDefinedDeleteResult.setDeleteSuccess(result);
                    callback.onUserDeleted(userDefinedDeleteResult);
                } else if (realDatas[1] == 0x06) {
                    LogUtils.debug(TAG, "自定义协议通知秤延迟息屏时间，result=" + realDatas[2] + ", 0为成功，1为失败");
                } else if (realDatas[1] == 0x07) {
                    LogUtils.debug(TAG, "自定义更新用户测量最新数据，result=" + realDatas[2] + ", 0为成功，1为失败");
                } else if (realDatas[1] == 0x08) {
                    LogUtils.debug(TAG, "自定义APP设置秤端位置信息，result=" + realDatas[2] + ", 0为成功，1为失败");
                    callback.onLocationSet(realDatas[2] == 0x00);
                } else if (realDatas[1] == 0x09) {
                    LogUtils.debug(TAG, "自定义APP设置秤端用户名，result=" + realDatas[2] + ", 0为成功，1为失败");
                } else if (realDatas[1] == 0x0a) {
                    // The reported indicator mask is the pair at offsets 2–3.
                    LogUtils.debug(TAG, "自定义APP设置/读取秤端控制显示指标，回复的指标为=" + ByteUtils.bytesToInt(realDatas[3], realDatas[2]));
                } else if (realDatas[1] == 0x0e) {
                    LogUtils.debug(TAG, "自定义APP控制固定语音播放，result=" + realDatas[2] + ", 1为成功，0为失败");
                } else if (realDatas[1] == 0x0f) {
                    LogUtils.debug(TAG, "自定义APP设置用户语音功能，result=" + realDatas[2] + ", 1为成功，0为失败");
                } else if (realDatas[1] == 0x10) {
                    byte val1 = realDatas[2];
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 => " + val1);
                    // Byte 2 is a unit bitmask: bit 0 kg, bit 1 lb, bit 2 st+lb, bit 3 jin and bit
                    // 4 st. The mask with 0x01 removes any sign extension from the shifted byte.
                    supportKg = (val1 & 0x01) == 1;
                    supportLb = (val1 >> 1 & 0x01) == 1;
                    supportStAndLb = (val1 >> 2 & 0x01) == 1;
                    supportJin = (val1 >> 3 & 0x01) == 1;
                    supportSt = (val1 >> 4 & 0x01) == 1;
                    byte val2 = realDatas[3];
                    byte val3 = realDatas[4];
                    // Reset support is bit 0 of byte 3, and display-switch support is bit 0 of
                    // byte 4.
                    supportReset = (val2 & 0x01) == 1;
                    supportDisSwitch = (val3 & 0x01) == 1;
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportKG => " + supportKg);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportLB => " + supportLb);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportStAndLb => " + supportStAndLb);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportJIN => " + supportJin);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportST => " + supportSt);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportReset => " + supportReset);
                    LogUtils.debug(TAG, "app读取设备可支持的单位信息 isSupportDisSwitch => " + supportDisSwitch);
                    // Only the st, reset and display-switch flags reach the callback. The others
                    // stay in fields.
                    callback.onSupportInfoReceived(supportSt, supportReset, supportDisSwitch);
                } else if (realDatas[1] == 0x11) {
                    int resetInfo = realDatas[2] & 0xff;
                    LogUtils.debug(TAG, "reset设置结果 => " + (resetInfo == 1));
                } else if (realDatas[1] == 0x12) {
                    int startBleOTA = realDatas[2] & 0xff;
                    LogUtils.debug(TAG, "startBleOTA设置结果 => " + (startBleOTA == 1));
                    callback.onBleOtaStarted(startBleOTA == 1);
                }
                break;
            case 0x58:
                callback.onScaleNotified();
                break;
            case 0x61:
                // 开始wifi配网命令返回
                wifiRetryCount = 3;
                mHandler.removeCallbacks(wifiRetryTask);
                // Byte 2 equal to 1 means the scale accepted the start, so the first SSID chunk is
                // sent.
                if (realDatas[2] == 0x01) {
                    sendWifiChunk(true);
                } else {
                    statusCode(21);
                    callback.onError(1243);
                }
                break;
            case 0x63:
                // wifi名称设置结果
                if (wifiNameChunks == null || wifiChunkIndex == 0) {
                    break;
                }
                // Once every SSID chunk is acknowledged, the password phase starts with 0x64
                // carrying the password chunk count. The chunk index is reset first.
                if (wifiChunkIndex == wifiNameChunks.size()) {
                    LogUtils.debug(TAG, "发送设置wifi名字的命令完成");
                    if (wifiPasswordChunks != null) {
                        wifiChunkIndex = 0;
                        byte[] send_data = CommandBuilder.buildCommand(0x64, wifiPasswordChunks.size());
                        callback.sendCommand(send_data);
                    } else {
                        statusCode(21);
                        callback.onError(1243);
                    }
                } else {
                    sendWifiChunk(true);
                }
                break;
            case 0x65:
                // 设置wifi密码返回
                if (realDatas[2] == 0x01) {
                    sendWifiChunk(false);
                } else {
                    statusCode(21);
                    callback.onError(1243);
                }
                break;
            case 0x67:
                // 配置SSID密码返回
                if (wifiPasswordChunks != null && wifiChunkIndex != 0) {
                    // The greater-than test covers an empty password, where one command with
                    // sequence 1 went out against a list of size 0.
                    if (wifiChunkIndex == wifiPasswordChunks.size()
                            || wifiChunkIndex > wifiPasswordChunks.size()) {
                        LogUtils.debug(TAG, "发送设置wifi秘钥命令完成");
                        statusCode(30);
                        // Opens the server URL phase with 0x68 carrying the server chunk count,
                        // after resetting the shared server index.
                        serverChunkIndex = 0;
                        byte[] send_data = CommandBuilder.buildCommand(0x68, serverUrlChunks.size());
                        callback.sendCommand(send_data);
                        LogUtils.debug(TAG, "启动服务器配置的命令");
                    } else {
                        sendWifiChunk(false);
                    }
                }
                break;
            case 0x69:
                // 服务器 URL 设置结果
                if (realDatas[2] == 0x01) {
                    sendServerUrlCommand(0);
                } else {
                    LogUtils.debug(TAG, "server ip设置失败");
                    statusCode(31);
                    callback.onError(1243);
                }
                break;
            case 0x6b:
                if (serverUrlChunks == null || serverChunkIndex == 0)
                    break;
                // When all server URL chunks are acknowledged, the index is reset and 0x6e opens
                // the FOTA URL phase with its chunk count.
                if (serverChunkIndex == serverUrlChunks.size()) {
                    serverChunkIndex = 0;
                    LogUtils.debug(TAG, "serverURL数据发送完成");
                    byte[] send_data = CommandBuilder.buildCommand(0x6e, fotaUrlChunks.size());
                    callback.sendCommand(send_data);
                } else {
                    sendServerUrlCommand(0);
                }
                break;
            case 0x6f:
                // Reply to 0x6e. If the scale accepts, the first FOTA URL chunk is sent.
                if (realDatas[2] == 0x01) {
                    sendServerUrlCommand(1);
                } else {
                    LogUtils.debug(TAG, "启动fotaurl设置失败");
                    statusCode(31);
                    callback.onError(1243);
                }
                break;
            case 0x71:
                if (fotaUrlChunks == null || serverChunkIndex == 0) {
                    break;
                }
                // When all FOTA URL chunks are acknowledged, the encryption key goes out whole as
                // 0x72 with sequence 1.
                if (serverChunkIndex == fotaUrlChunks.size()) {
                    serverChunkIndex = 0;
                    LogUtils.debug(TAG, "fotaurl数据发送完成");
                    int[] key_data = ByteUtils.toIntArray(ByteUtils.toBytes(encryptKey));
                    byte[] send_data = CommandBuilder.buildCommand(0x72, 0x01, key_data);
                    callback.sendCommand(send_data);
                } else {
                    sendServerUrlCommand(1);
                }
                break;
            case 0x73:
                // Result of the key command, which is the last step of server configuration.
                if (realDatas[2] == 0x01) {
                    statusCode(32);
                    LogUtils.debug(TAG, "加密密钥设置成功");
                    LogUtils.debug(TAG, "WIFI服务器配置完成");
                } else {
                    LogUtils.debug(TAG, "加密密钥设置失败");
                    statusCode(31);
                    callback.onError(1243);
                }
                break;
            case 0x74:
                // The scale reports whether it joined the network. Either way, 0x75 is sent back
                // below as an acknowledgement.
                if (realDatas[2] == 0x01) {
                    LogUtils.debug(TAG, "秤端配网成功");
                    statusCode(22);
                    callback.onWifiConfigSuccess();
                } else {
                    statusCode(21);
                    LogUtils.debug(TAG, "秤端配网失败");
                    callback.onError(1240);
                }
                byte[] send_data = CommandBuilder.buildCommand(0x75, 0x01);
                callback.sendCommand(send_data);
                break;
            case 0x77:
                if (realDatas[2] == 0x01) {
                    LogUtils.debug(TAG, "秤端与wifi已连接");
                } else {
                    LogUtils.debug(TAG, "秤端与wifi未连接");
                }
                // True only when byte 2 is exactly 1.
                callback.onWifiConnectionState(realDatas[2] == 0x01);
                break;
            case 0x56:
                // Byte 1 is later stored as the RSSI. Byte 2 packs the fragment total in its high
                // nibble and the fragment number in its low nibble, so 0x32 means fragment 2 of 3
                // and at most 15 fragments can be described.
                byte packetIndex = realDatas[1];
                int indexTotal = (realDatas[2] >> 4) & 0x0F;
                int indexNo = realDatas[2] & 0x0F;
                // The payload runs from offset 3 and leaves out the final byte. A 20-byte packet
                // gives 16 payload bytes at offsets 3–18.
                int len = realDatas.length - 4;
                byte[] dataTmp = new byte[len];
                System.arraycopy(realDatas, 3, dataTmp, 0, len);
                wifiInfoQueue.offer(dataTmp);
                // Progress is reported with the raw byte 2, before any reassembly.
                callback.onWifiInfoProgress(realDatas[2]);
                // Reassembly runs only on the fragment whose number equals the total. If the queue
                // does not then hold exactly that many fragments, every queued fragment is
                // discarded.
                if (indexTotal == indexNo) {
                    StringBuilder str = new StringBuilder();
                    if (!wifiInfoQueue.isEmpty() && wifiInfoQueue.size() == indexTotal) {
                        List<Byte> byteList = new ArrayList<>();
                        for (int i = 0; i < indexTotal; i++) {
                            byte[] bytes = wifiInfoQueue.poll();
                            for (byte aByte : bytes) {
                                byteList.add(aByte);
                            }
                        }
                        // Unboxes the collected bytes into a primitive array for Base64 decoding.
                        Byte[] datas = byteList.toArray(new Byte[byteList.size()]);
                        byte[] data = new byte[datas.length];
                        for (int i = 0; i < datas.length; i++) {
                            data[i] = datas[i];
                        }
                        // The joined payload is Base64 text. Its decoded bytes become the network
                        // name, using the platform default charset.
                        str.append(new String(Base64.decode(data, Base64.NO_WRAP)));
                    } else {
                        wifiInfoQueue.clear();
                    }
                    // Nothing is reported when reassembly failed or the decoded name is empty. The
                    // RSSI comes from the last fragment's byte 1.
                    if (!TextUtils.isEmpty(str.toString())) {
                        WSPWiFIInfo wifiInfo = new WSPWiFIInfo();
                        wifiInfo.setRssi(packetIndex);
                        wifiInfo.setWifiName(str.toString());
                        callback.onWifiInfoReceived(wifiInfo);
                        LogUtils.debug(TAG, "收到WiFi信息：" + wifiInfo);
                    }
                }
                break;
        }
    }

    /**
     * Returns the live list, not a copy. parseBodyData clears it on the next live measurement, so
     * a caller's reference empties too.
     */
    public List<ScaleMeasuredBean> getStoredMeasures() {
        return pendingMeasures;
    }

    @Override
    public boolean startWifiConfig(WSPWiFIInfo wifiInfo) {
        String SSID = wifiInfo.getWifiName();
        String PWD = wifiInfo.getWifiPassword();
        String serverUrl = wifiInfo.getServerUrl();
        String lUrl = wifiInfo.getFotaUrl();
        String key = wifiInfo.getEncryptionKey();
        LogUtils.debug(TAG, "设置的wifi名称为：" + SSID + "，密码为：" + (TextUtils.isEmpty(PWD) ? PWD : "******")
                + ",serverUrl:" + serverUrl + ",fotaUrl:" + lUrl);
        // A null SSID stops provisioning with status 201. An empty one passes this check.
        if (SSID == null) {
            LogUtils.debug(TAG, "WIFI名称为空，不能设置");
            statusCode(201);
            return false;
        }
        // A null or empty password becomes zero bytes, which later yields an empty chunk list.
        byte[] pwdBytes = TextUtils.isEmpty(PWD)
                ? new byte[0]
                : ByteUtils.toBytes(PWD);

        // The SSID is Base64-encoded before chunking. The password and URLs are sent as the raw
        // bytes returned by toBytes.
        byte[] ssidBytes = ByteUtils.toBytes(Base64.encodeToString(SSID.getBytes(), Base64.NO_WRAP));
        // The 32 limit counts characters of the original SSID, not encoded bytes. The password
        // limit of 64 counts bytes.
        if (wifiInfo.getWifiName().length() > 0x20) {
            LogUtils.debug(TAG, "WIFI名称超过32位");
            statusCode(201);
            return false;
        } else if (pwdBytes.length > 0x40) {
            LogUtils.debug(TAG, "WIFI密钥超过64位");
            statusCode(202);
            return false;
        } else if (TextUtils.isEmpty(serverUrl)) {
            LogUtils.debug(TAG, "WIFI配置服务器地址为空");
            statusCode(26);
            return false;
        } else if (TextUtils.isEmpty(lUrl)) {
            LogUtils.debug(TAG, "WIFI配置OTA地址为空");
            statusCode(28);
            return false;
        } else if (TextUtils.isEmpty(key)) {
            LogUtils.debug(TAG, "WIFI配置加密密钥为空");
            statusCode(29);
            return false;
        }

        // SSID 与密码分片
        ArrayList<byte[]> ssidChunks = ByteUtils.splitBytes(ssidBytes, 0x10, 0x10);
        // An empty password gives an empty list, not null, which sendWifiChunk handles as a single
        // payload-less command.
        ArrayList<byte[]> pwdChunks = pwdBytes.length > 0x00
                ? ByteUtils.splitBytes(pwdBytes, 0x10, 0x10)
                : new ArrayList<>();

        // These fields are the shared state that later replies in handleCommand read, phase by
        // phase.
        wifiNameChunks = ssidChunks;
        wifiPasswordChunks = pwdChunks;
        encryptKey = key;

        // 服务器与 FOTA 分片
        byte[] ServerUrlbyte = ByteUtils.toBytes(serverUrl);
        byte[] lUrlbyte = ByteUtils.toBytes(lUrl);
        ArrayList<byte[]> serverChunks = ByteUtils.splitBytes(ServerUrlbyte, 0x10, 0x10);
        ArrayList<byte[]> fotaChunks = ByteUtils.splitBytes(lUrlbyte, 0x10, 0x10);
        serverUrlChunks = serverChunks;
        fotaUrlChunks = fotaChunks;
        // Resets the shared server/FOTA sequence counter so a new run starts at sequence 1.
        serverChunkIndex = 0x00;

        statusCode(20);
        // The retry budget is restored before posting, so each call gets three attempts.
        wifiRetryCount = 3;

        // 开始 Wi‑Fi 配网
        mHandler.post(wifiRetryTask);
        return true;
    }

    /**
     * 发送 server/fota url 分块。
     * @param type 0=发送 server URL，1=发送 fota URL
     */
    private void sendServerUrlCommand(int type) {
        int cmd;
        ArrayList<byte[]> chunks;
        String msg;
        // Type 0 sends a server URL chunk with 0x6a, and any other value sends a FOTA URL chunk
        // with 0x70. Both share serverChunkIndex, which callers reset between the two phases.
        if (type == 0) {
            cmd = 0x6a;
            chunks = serverUrlChunks;
            msg = "发送设置server URL命令";
        } else {
            cmd = 0x70;
            chunks = fotaUrlChunks;
            msg = "发送设置fota lUrl命令";
        }
        LogUtils.debug(TAG, msg);
        // With no chunks available, nothing is sent, so no acknowledgement follows.
        if (chunks == null || chunks.isEmpty()) {
            LogUtils.debug(TAG, "构建配置服务器命令数据异常");
            return;
        }
        if (serverChunkIndex > chunks.size() - 1) {
            LogUtils.debug(TAG, "构建配置服务器命令条数异常");
            return;
        }
        int[] params = ByteUtils.toIntArray(chunks.get(serverChunkIndex));
        // The sequence numbers are 1-based, as with the SSID chunks. After the last chunk, the
        // index equals the list size, which the 0x6b and 0x71 handlers test.
        byte[] send_data = CommandBuilder.buildCommand(cmd, ++serverChunkIndex, params);
        callback.sendCommand(send_data);
    }

    /**
     * 从当前输入的用户信息构建一个新的 BleUser 实例。
     * 方便在测量数据返回时使用。
     */
    private BleUser createBleUser() {
        // Takes a snapshot of the current user so that each record keeps the profile it was
        // measured with. The user index is not copied; callers set it from the packet.
        BleUser bleUser = new BleUser();
        bleUser.setBirthday(mBleUser.getBirthday());
        bleUser.setClothesWeight(mBleUser.getClothesWeight());
        bleUser.setHeight(mBleUser.getHeight());
        bleUser.setGender(mBleUser.getGender());
        bleUser.setUserId(mBleUser.getUserId());
        bleUser.setAlgorithm(mBleUser.getAlgorithm());
        bleUser.setAthleteType(mBleUser.getAthleteType());
        return bleUser;
    }

    @Override
    public void decodeData(BluetoothGattCharacteristic characteristic, int userIndex) {

        byte[] realDatas = characteristic.getValue();
        if (realDatas == null) {
            return;
        }
        // Standard 16-bit Bluetooth UUIDs are compared as full lowercase strings, which matches
        // UUID.toString output.
        if (characteristic.getUuid().toString().equals("00002a9b-0000-1000-8000-00805f9b34fb")) {
            // 用户身体成分支持属性
            long features = ByteUtils.bytesToLong(realDatas[3], realDatas[2], realDatas[1], realDatas[0]);
            flag0 = (int) (features & 1);
            flag1 = (int) ((features >> 1) & 1);
            flag2 = (int) ((features >> 2) & 1);
            flag3 = (int) ((features >> 3) & 1);
            flag4 = (int) ((features >> 4) & 1);
            flag5 = (int) ((features >> 5) & 1);
            flag6 = (int) ((features >> 6) & 1);
            flag7 = (int) ((features >> 7) & 1);
            flag8 = (int) ((features >> 8) & 1);
            flag9 = (int) ((features >> 9) & 1);
            flag10 = (int) ((features >> 10) & 1);
            flag18 = (int) ((features >> 18) & 1);
            flag19 = (int) ((features >> 19) & 1);
            flag20 = (int) ((features >> 20) & 1);
            flag21 = (int) ((features >> 21) & 1);
            flag22 = (int) ((features >> 22) & 1);
            flag23 = (int) ((features >> 23) & 1);
            flag24 = (int) ((features >> 24) & 1);
            flag25 = (int) ((features >> 25) & 1);
            flag26 = (int) ((features >> 26) & 1);
            flag27 = (int) ((features >> 27) & 1);

            // 计算系数总和
            featureSum = 4;
            featureSum += flag0 * 7;
            featureSum += flag1 * 1;
            featureSum += flag2 * 2;
            featureSum += flag3 * 2;
            featureSum += flag4 * 2;
            featureSum += flag5 * 2;
            featureSum += flag7 * 2;
            featureSum += flag8 * 4;
            featureSum += flag18 * 2;
            featureSum += flag19 * 1;
            featureSum += flag20 * 2;
            featureSum += flag21 * 2;
            featureSum += flag22 * 1;
            featureSum += flag23 * 1;
            featureSum += flag24 * 2;
            featureSum += flag26 * 1;
            featureSum += flag27 * 1;

            LogUtils.debug(TAG, "人体成分支持属性回复结果=" + ByteUtils.toHexString(realDatas));
            callback.onFeatureReceived();
            callback.onFeatureProcessed();
            // The status code is set after both callbacks have run.
            statusCode(5);
        } else if (characteristic.getUuid().toString().equals("00002a9d-0000-1000-8000-00805f9b34fb")) {
            // 测量数据返回
            isStoreData = (realDatas[0] >> 4 & 0x01) == 1;
            LogUtils.debug(TAG, "是否是存储数据：" + isStoreData);
            isRealTime = ((realDatas[0] >> 5) & 0x01) == 0;
            LogUtils.debug(TAG, "是否是实时数据：" + isRealTime);
            boolean isStartFat = ((realDatas[0] >> 6) & 0x01) == 0x01;
            LogUtils.debug(TAG, "是否启动测脂：" + isStartFat);
            boolean isStartHeart = ((realDatas[0] >> 7) & 0x01) == 0x01;
            LogUtils.debug(TAG, "是否启动心率：" + isStartHeart);
            double realWeightRatio = BleUserConverter.getFirstRatio(weightRatio);
            double weightValue = 0.0;
            // A zero ratio leaves the weight at 0.0 instead of scaling the raw value at offsets
            // 1–2.
            if (realWeightRatio != 0) {
                weightValue = BleUserConverter.adjustValue(ByteUtils.bytesToInt(realDatas[2], realDatas[1]), realWeightRatio);
            } else {
                LogUtils.debug(TAG, "KG体重分辨率错误，" + "realWeightRatio=" + realWeightRatio + "，weightRatio" + weightRatio);
            }

            // Fat-start and heart-start packets only report progress and create no record.
            // Returning here also skips the bodyDataQueue clear at the end.
            if (isStartFat) {
                callback.onWeightReceived(weightValue);
                statusCode(7);
                return;
            } else if (isStartHeart) {
                statusCode(8);
                return;
            }

            byte[] bodyDatas = new byte[realDatas.length];
            // The test is on the copy's length, which equals the packet length. Packets under 13
            // bytes are dropped because BMI needs offset 12.
            if (bodyDatas.length < 13) {
                return;
            }
            System.arraycopy(realDatas, 0, bodyDatas, 0, realDatas.length);

            // Bit 0 of byte 15 is the pregnancy flag, and offsets 16–17 hold a left weight in
            // tenths. A pair value of 652 gives 65.2, and 255 leaves the previous value in place.
            if (bodyDatas.length > 17) {
                isPregnantWoman = (bodyDatas[15] & 0x01) == 0x01;
                int leftWeightHex = ByteUtils.bytesToInt(bodyDatas[17], bodyDatas[16]);
                LogUtils.debug(TAG, "左重量为：" + leftWeightHex);
                if (leftWeightHex != 255) {
                    leftWeight = leftWeightHex * 0.1;
                }
            }
            LogUtils.debug(TAG, "isPregnantWoman=" + isPregnantWoman + ",leftWeight=" + leftWeight);

            // Real-time packets only stream the weight with status 6. No record is created for
            // them.
            if (isRealTime) {
                statusCode(6);
                callback.onRealTimeWeight(weightValue, isPregnantWoman, leftWeight);
            } else {
                double bmi = ByteUtils.bytesToInt(bodyDatas[12], bodyDatas[11]) * 0.1d;
                Calendar calendar = Calendar.getInstance();

                // 使用 bodyDatas 的时间字段设置 Calendar
                int year = ByteUtils.bytesToInt(bodyDatas[4], bodyDatas[3]);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, bodyDatas[5] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, bodyDatas[6]);
                calendar.set(Calendar.HOUR_OF_DAY, bodyDatas[7]);
                calendar.set(Calendar.MINUTE, bodyDatas[8]);
                calendar.set(Calendar.SECOND, bodyDatas[9]);
                calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));

                // Byte 10 is the scale-side user index, stored on the user snapshot.
                int userId = (int) (bodyDatas[10] & 0xff);
                Date date;
                long currentTimeMillis = System.currentTimeMillis();
                // A future timestamp is replaced with the current time, as in parseBodyData.
                if (calendar.getTimeInMillis() > currentTimeMillis) {
                    date = new Date(currentTimeMillis);
                } else {
                    date = calendar.getTime();
                }
                if (isStoreData) {
                    storageData = createMeasuredData(weightValue, Calendar.getInstance().getTime(), 0, 0, true);
                    storageUser = createBleUser();
                    storageData.setBmi(bmi);
                    storageData.setPregnantWoman(isPregnantWoman);
                    storageData.setLeftWeight(leftWeight);
                    storageData.setMeasureTime(date);
                    storageUser.setUserIndex(userId);
                } else {
                    measuredData = createMeasuredData(weightValue, Calendar.getInstance().getTime(), 0, 0, true);
                    measuredUser = createBleUser();
                    measuredData.setBmi(bmi);
                    measuredData.setPregnantWoman(isPregnantWoman);
                    measuredData.setLeftWeight(leftWeight);
                    measuredData.setMeasureTime(date);
                    measuredUser.setUserIndex(userId);
                    // This branch is only reached with isStartFat false, so every final live
                    // weight packet reports its weight here.
                    if (!isStartFat) {
                        callback.onWeightReceived(weightValue);
                    }
                }

            }
            LogUtils.debug(TAG, "体重返回数据：" + ByteUtils.toHexString(realDatas));
            LogUtils.debug(TAG, "清除bodyDatas数据");
            // Discards fragments from an earlier measurement so the body-composition packets that
            // follow this weight packet start a fresh group.
            bodyDataQueue.clear();

        } else if (characteristic.getUuid().toString().equals("00002a9c-0000-1000-8000-00805f9b34fb")) {
            // 人体成分返回，分包缓存，收满后拼成一个 byte[]
            bodyDataQueue.offer(realDatas);
            LogUtils.debug(TAG, "人体成分返回数据：" + ByteUtils.toHexString(realDatas) + "---数据包数---" + (bodyDataQueue.size()));
            // Eight-electrode scales send three fragments, and other scales send two. Fragments
            // are joined in arrival order.
            if (mBleScale.isSupportWSPEight()) {
                // 有八电极阻抗
                if (bodyDataQueue.size() == 0x03) {
                    byte[] firstData = bodyDataQueue.poll();
                    byte[] secondData = bodyDataQueue.poll();
                    byte[] ThirdData = bodyDataQueue.poll();
                    int combinedLength = firstData.length + secondData.length + ThirdData.length;
                    byte[] combinedData = new byte[combinedLength];
                    System.arraycopy(firstData, 0, combinedData, 0, firstData.length);
                    System.arraycopy(secondData, 0, combinedData, firstData.length, secondData.length);
                    System.arraycopy(ThirdData, 0, combinedData, firstData.length + secondData.length, ThirdData.length);
                    // Fragments are already removed from the queue when this check runs, so a
                    // short group is dropped for good.
                    if (combinedData.length < 59) {
                        return;
                    }
                    parseBodyData(combinedData, true);
                }
            } else {
                if (bodyDataQueue.size() == 0x02) {
                    byte[] firstData = bodyDataQueue.poll();
                    byte[] secondData = bodyDataQueue.poll();
                    int combinedLength = firstData.length + secondData.length;
                    byte[] combinedData = new byte[combinedLength];
                    System.arraycopy(firstData, 0, combinedData, 0, firstData.length);
                    System.arraycopy(secondData, 0, combinedData, firstData.length, secondData.length);
                    // parseBodyData reads up to offset 38, so a combined array shorter than 39
                    // bytes is dropped.
                    if (combinedData.length < 39) {
                        return;
                    }
                    parseBodyData(combinedData, false);
                }
            }
        } else if (characteristic.getUuid().toString().equals("00002a9f-0000-1000-8000-00805f9b34fb")) {
            // Control-point replies start with 0x20. Byte 1 equal to 0x01 answers a registration
            // request, and 0x02 answers a user visit request.
            if ((realDatas[0] & 0xff) == 0x20) {
                if ((realDatas[1] & 0xff) == 0x01) {
                    //指令返回时
                    UserRegisterResult result = new UserRegisterResult();
                    // On success, byte 3 is the index the scale assigned. It is written to
                    // mBleUser, which is then flagged for a user-info sync.
                    boolean is_true = (realDatas[2] & 0xff) == 0x01;
                    result.setSuccess(is_true);
                    if (is_true) {
                        result.setUserIndex(Integer.valueOf(realDatas[3] & 0xff));
                        result.setUserId(mBleUser.getUserId());
                        mBleUser.setUserIndex(realDatas[3] & 0xff);
                        mBleUser.setNeedSyncUserInfo(true);
                        callback.onUserRegisterSuccess(); //回调
                        LogUtils.debug(TAG, "注册用户成功,userIndex=" + (realDatas[3] & 0xff));
                    } else {
                        result.setUserId(mBleUser.getUserId());
                        LogUtils.debug(TAG, "注册用户失败，超过秤端最大用户");
                    }
                    callback.onRegisterResult(result);

                } else if ((realDatas[1] & 0xff) == 0x02) {
                    //指令返回时
                    UserVisitResult result = new UserVisitResult();
                    // The visit result takes the user index from the caller's argument, not from
                    // the packet.
                    result.setUserIndex(userIndex);
                    result.setVisitResult(Integer.valueOf(realDatas[2] & 0xff));
                    callback.onVisitResult(result);
                    LogUtils.debug(TAG, "用户(" + userIndex + ")访问结果：" + (realDatas[2] & 0xff)
                            + "，1-访问成功 4-访问失败(UserIndex 错误）5-访问失败（Key错误)");

                }
            }
        } else if (characteristic.getUuid().toString().equals("00002a25-0000-1000-8000-00805f9b34fb")) {
            // 读取SN结果
            String sn = ByteUtils.bytesToString(realDatas);
            LogUtils.debug(TAG, "读取的SN=" + sn);
            callback.onSnReceived(sn);
        } else {
            // 其他特征值的指令返回
            handleCommand(realDatas, userIndex);
        }
    }

    @Override
    public void handleWriteData(UUID characteristicUUID, byte[] datas) {

    }
}
