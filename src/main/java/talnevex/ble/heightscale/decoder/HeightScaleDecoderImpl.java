/*
 * Decodes BLE packets from a height-and-weight scale and drives its handshake, measurement and
 * Wi-Fi provisioning exchanges. Every packet enters parseData, which switches on the first byte:
 * the 0x12 info packet records capabilities and schedules the config, time-sync and stored-record
 * requests, 0x23 packets collect stored records until the expected count is reached, and 0x10
 * packets carry live weight, height, impedance and heart rate. setWifiInfo splits the SSID,
 * password and URLs into chunks, and each reply (0x61 to 0x77) then triggers the next send, with
 * ssidIndex and packetIndex tracking the chunk position. Values such as sequence, weightDivisor
 * and lastWeight are written by one packet and read by later ones, and delayed sends run on the
 * inherited handler.
 */
package talnevex.ble.heightscale.decoder;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import sdk.core.scale.manager.ScaleConfigManager;
import scale.ble.device.measure.BaseScaleMeasurer;
import scale.ble.device.measure.CommandBuilder;

/**
 * 身高秤解析器
 */
public class HeightScaleDecoderImpl extends BaseScaleMeasurer implements ScaleDecoder {
    private static final String LOG_TAG = "HeightScaleDecoderImpl";
    /**
     * Every outgoing command and every decoded result in this class goes through this callback.
     */
    protected ScaleCallback callback;

    /**
     * Chunks of the Base64-encoded SSID, built by setWifiInfo; ssidIndex counts how many have been
     * sent.
     */
    private ArrayList<byte[]> ssidPackets;
    /**
     * setWifiInfo sets this to an empty list, never null, when the password is empty, so the
     * password phase still runs with a chunk count of 0.
     */
    private ArrayList<byte[]> passwordPackets;
    private ArrayList<byte[]> serverUrlPackets;
    private ArrayList<byte[]> fotaUrlPackets;
    /**
     * Sent in the 0x72 command only after the last fota URL chunk is acknowledged.
     */
    private String encryptKey;
    /**
     * Carries the scale category, unit and the versions read from the 0x12 packet to the
     * real-scale-info listener.
     */
    private ScaleSettings measureHelper;

    /**
     * Capability bits from data[10] of the 0x12 packet; sendConfigCommand uses them to fall back
     * to a supported unit.
     */
    private boolean supportImpedance;
    private boolean supportMode2;
    private double height;
    private boolean charging;
    private boolean heartRateEnabled;
    /**
     * Set to 100 or 10 by bit 0 of data[10] in the 0x12 packet; until that packet arrives, weights
     * are scaled with the default of 100.
     */
    private double weightDivisor = 100;
    /**
     * Weight and time of the latest unstable 0x10 reading; a later stable reading compares against
     * both to decide whether impedance was fully measured.
     */
    private double lastWeight;
    private long lastMeasureTime;
    /**
     * Makes the move from state 1 to state 5 happen only on the first info packet.
     */
    private boolean initialized;
    private long syncTime = 0;
    /**
     * Collects stored records; once handed to the callback it is replaced rather than cleared, so
     * the callback keeps the list it received.
     */
    private List<ScaleMeasuredBean> measuredList = new ArrayList<>();
    /**
     * Read from data[13] as a signed byte; the stored-record request and the end-of-batch check
     * both depend on it.
     */
    private int expectedCount;
    /**
     * Taken from data[2] of the info packet and echoed in later commands and acknowledgements.
     */
    private int sequence;
    /**
     * Position in the current URL chunk list; reset to 0 when the password phase ends, when the
     * server URL finishes and in setWifiInfo.
     */
    private int packetIndex = 0;

    /**
     * Posted 1500 ms after a 0x10 subtype-4 packet with data[15] == 1 and a positive weight; each
     * such packet cancels the previous post, so it fires only after 1.5 s with no further one, and
     * moves state 6 to 7 only if a non-zero weight was seen.
     */
    private Runnable weightStableRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0 && callback != null && state == 6) {
                setState(7);
            }
        }
    };


    public HeightScaleDecoderImpl(final BleScale scale, final BleUser user, final ScaleCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
        measureHelper = new ScaleSettings();
        measureHelper.setScaleCategory(scale.getScaleCategory());
        measureHelper.setScaleUnit(ScaleConfigManager.getInstance().getConfig().getScaleUnit());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        // parseData repeats this null check, so either entry point is guarded.
        if (data == null) {
            return;
        }
        parseData(uuid, data);
    }

    /**
     * One counter shared by the SSID and password phases; it is reset to 0 before each phase
     * starts.
     */
    private int ssidIndex;
    /**
     * Sends the 0x60 start command with the SSID chunk count and re-posts itself every 400 ms
     * until a 0x61 reply cancels it. Trace: with 3 retries it sends at 0, 400 and 800 ms, and the
     * run at 1200 ms finds the count at 0 and sets state 21 without sending.
     */
    private Runnable wifiConfigRunnable = new Runnable() {
        @Override
        public void run() {
            if (wifiRetryCount <= 0) {
                LogUtils.warn(LOG_TAG, "已经发送了三次启动wifi配网的命令了");
                setState(21);
                return;
            }
            ssidIndex = 0;
            byte[] command = CommandBuilder.buildCommand(0x60, ssidPackets.size());
            callback.sendData(null, command);
            wifiRetryCount--;
            LogUtils.info(LOG_TAG, "发送开启wifi配网命令");
            handler.postDelayed(wifiConfigRunnable, WIFI_RETRY_DELAY_MS);
        }
    };
    /**
     * Reset to 3 by a 0x61 reply and by setWifiInfo, so each provisioning attempt gets three
     * sends.
     */
    private int wifiRetryCount = 3;//重试次数
    private static final long WIFI_RETRY_DELAY_MS = 400;

    @Override
    public void parseData(final UUID uuid, byte[] data) {
        if (data == null) {
            return;
        }
        // data[0] is read as a signed byte; every case handled here is at most 0x77, so bytes
        // above 0x7F fall to default.
        int type = data[0]; // 获取数据类型
        switch (type) {
            case 0x12:
                // sequence is updated before the length check, so even a short 0x12 packet changes
                // the value echoed in later commands.
                sequence = ByteUtils.toUnsignedByte(data[2]);
                if (data.length < 15) {
                    return;
                }
                expectedCount = data[13];
                if (!initialized && state == 1) {
                    initialized = true;
                    setState(5);
                }
                deviceMode = data[9];
                deviceType = data[11];
                measureHelper.setBleVersion((byte) deviceType);
                measureHelper.setScaleVersion(deviceMode);
                RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
                if (listener!=null)listener.onScaleInfo(measureHelper);
                // Bit 0 picks the weight divisor and bits 1, 2, 4 and 5 pick the features; for
                // example data[10] = 0x13 gives divisor 100, impedance supported and the charging
                // flag set, with mode 2 and heart rate off.
                weightDivisor = ((data[10] & 0x01) == 0x01) ? 100 : 10;
                charging = (((data[10] >> 4) & 0x01) == 0x01);
                heartRateEnabled = (((data[10] >> 5) & 0x01) == 0x01);
                supportImpedance = (((data[10] >> 1) & 0x01) == 0x01);
                supportMode2 = (((data[10] >> 2) & 0x01) == 0x01);
                // Unit 1 and interval 16 are used when no config is available.
                int scaleUnit = 1;
                int interval = 16;
                BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
                if (config != null) {
                    scaleUnit = config.getScaleUnit();
                    interval = config.getLightInterval();
                }
                sendConfigCommand(uuid, scaleUnit, interval);
                // The config command goes out at once, the time sync after 300 ms and the
                // stored-record request after 600 ms, which spaces the three writes apart.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncTime = System.currentTimeMillis() / 1000;
                        int[] array = new int[4];
                        // 按字节从低到高拆分时间戳
                        for (int i = 0; i < 4; i++) {
                            array[i] = (int) ((syncTime >> i * 8) & 0xFF);
                        }
                        byte[] command = CommandBuilder.buildCommand(0x20, sequence, array);
                        callback.sendData(uuid, command);
                    }
                }, 300);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // expectedCount is read when this runs, so the request is skipped if the
                        // scale reported no stored records.
                        if (expectedCount > 0) {
                            byte[] command = CommandBuilder.buildCommand(0x22, sequence);
                            callback.sendData(uuid, command);
                        }
                    }
                }, 600);
                callback.setHeartRateEnabled(heartRateEnabled);
                // When the charging flag is set, a read is requested after 100 ms; otherwise the
                // measure status is set to -1.
                if (charging) {
                    LogUtils.debug(LOG_TAG, "充电款秤");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debug(LOG_TAG, "发送读取命令");
                            callback.requestRead(uuid);
                        }
                    }, 100);
                } else {
                    callback.setMeasureStatus(-1);
                }
                break;
            case 0x23: {
                // A stored record: weight is in bytes 8 to 9, height in bytes 15 to 16 scaled by
                // 0.1, and the height mode is in byte 17.
                double mSave = scaleDownWeight(ByteUtils.bytesToShort(data[8], data[9]), weightDivisor);
                height = (double) ByteUtils.bytesToShort(data[15], data[16]) * 0.1;
                int heightMode = data[17] & 0xff;
                // A zero-weight record is dropped, but the height field has already been
                // overwritten by this point.
                if (mSave == 0) return;
                long measureDate = 0;
                // Builds a little-endian seconds value from bytes 4 to 7 and turns it into
                // milliseconds; bytes 0x10, 0x20, 0x30, 0x40 give 0x40302010 seconds.
                measureDate += (data[7] << 24) & 0xFF000000;
                measureDate += (data[6] << 16) & 0x00FF0000;
                measureDate += (data[5] << 8) & 0x0000FF00;
                measureDate += (data[4] & 0x000000FF);
                measureDate *= 1000L;
                LogUtils.info(LOG_TAG, "测量时间戳为：" + measureDate);
                int resistance = ByteUtils.bytesToShort(data[10], data[11]);
                int resistance500 = ByteUtils.bytesToShort(data[12], data[13]);
                // A resistance of 60000 or more is treated as no reading and stored as 0.
                if (resistance >= 60000) resistance = 0;
                if (resistance500 >= 60000) resistance500 = 0;
                BleScaleData scaleData = buildScaleData(mSave, new Date(measureDate), resistance, resistance500, false);
                scaleData.setHeight(height);
                scaleData.setHeightMode(heightMode);
                if (heartRateEnabled) scaleData.setHeartRate(data[14] & (0xff));
                ScaleMeasuredBean bean = buildMeasuredBean(scaleData, user);
                measuredList.add(bean);
                LogUtils.debug(LOG_TAG, "storeList:" + measuredList.size());
                // The batch is delivered when data[3] equals the count from the info packet and at
                // least one record was kept.
                int total = data[3];
                if (total == expectedCount && measuredList.size() > 0) {
                    callback.onMeasuredList(measuredList);
                    measuredList = new ArrayList<>();
                }
                break;
            }
            case 0x10:
                // Bytes up to index 15 are read below, so shorter packets are ignored.
                if (data.length < 16) return;
                double mLive = scaleDownWeight(ByteUtils.bytesToShort(data[3], data[4]), weightDivisor);
                height = (double) ByteUtils.bytesToShort(data[11], data[12]) * 0.1;
                int hr = 0;
                int resistance1 = ByteUtils.bytesToShort(data[6], data[7]);
                int resistance500_1 = ByteUtils.bytesToShort(data[8], data[9]);
                // data[5] selects the subtype: 0 unstable weight, 1 stable, 2 stable with heart
                // rate, 3 live height, 4 height measurement, 5 failure.
                if (data[5] == 0x00) {
//                        仅有体重数据 无阻抗
                    setState(6);
                    // Recorded so a later stable packet can check that the weight held steady.
                    lastWeight = mLive;
                    lastMeasureTime = System.currentTimeMillis();
                    callback.onWeightResult(mLive, 0d);
                } else if (data[5] == 0x01) {
//                        稳定态数据
                    byte[] ack = CommandBuilder.buildTypeCommand(sequence, 0x10);
                    callback.sendData(uuid, ack);
                    if (resistance1 >= 60000) resistance1 = 0;
                    if (resistance500_1 >= 60000) resistance500_1 = 0;
                    // True only if the stable weight equals the last unstable weight exactly and
                    // at least 4500 ms have passed since that packet; a stable reading 5000 ms
                    // after a matching unstable one counts, and one after 3000 ms does not.
                    boolean hasResistance =
                            lastWeight == mLive && System.currentTimeMillis() - lastMeasureTime >= 4500 ? true : false;
                    LogUtils.info(LOG_TAG, "本次测量时是否有完整的阻抗测量：" + hasResistance);
                    LogUtils.info(LOG_TAG, "本次01测量时的阻抗：" + "resistance50：" + resistance1 + "  " + "resistance500：" + resistance500_1);
                    BleScaleData scaleData1 =
                            buildScaleData(mLive, Calendar.getInstance().getTime(), resistance1, resistance500_1, hasResistance);
                    scaleData1.setHeight(height);
                    if (height > 0) scaleData1.setHeightMode(0x02);
                    ScaleMeasuredBean bean1 = buildMeasuredBean(scaleData1, buildBleUser());
                    // Without heart rate, the stable packet completes the measurement; with it,
                    // state 8 waits for subtype 2. The state-9 check stops repeated stable packets
                    // from reporting the measurement twice.
                    if (!heartRateEnabled) {
                        if (state != 9) {
                            setState(9);
                            callback.onMeasured(bean1);
                        }
                    } else {
                        setState(8);
                    }
                    // onWeight is reported whether or not the measurement was completed above.
                    callback.onWeight(mLive);
                } else if (data[5] == 0x02) {
//                        稳态心率
                    byte[] ack = CommandBuilder.buildTypeCommand(sequence, 0x10);
                    callback.sendData(uuid, ack);
                    if (resistance1 >= 60000) resistance1 = 0;
                    if (resistance500_1 >= 60000) resistance500_1 = 0;
                    boolean hasResistance =
                            lastWeight == mLive && System.currentTimeMillis() - lastMeasureTime >= 4500 ? true : false;
                    LogUtils.info(LOG_TAG, "本次测量时是否有完整的阻抗测量：" + hasResistance);
                    BleScaleData scaleData2 =
                            buildScaleData(mLive, Calendar.getInstance().getTime(), resistance1, resistance500_1, hasResistance);
                    scaleData2.setHeight(height);
                    hr = data[10] & (0xff);
                    scaleData2.setHeartRate(hr);
                    ScaleMeasuredBean bean2 = buildMeasuredBean(scaleData2, buildBleUser());
                    if (state != 9) {
                        setState(9);
                        callback.onMeasured(bean2);
                    }
                } else if (data[5] == 0x03) {
//                        实时身高
                    int realTimeHeight = ByteUtils.bytesToShort(data[11], data[12]);
                    LogUtils.info(LOG_TAG, "实时身高为：" + realTimeHeight);
                    callback.onRealTimeHeight(realTimeHeight);
                } else if (data[5] == 0x04) {
                    // The mode sent on is data[15] + 1, so a final packet with data[15] == 0
                    // reports mode 1.
                    int heightMode = (data[15] & 0xff) + 1;
                    if (data[15] == 0x00) {
                        byte[] ack = CommandBuilder.buildTypeCommand(sequence, 0x10);
                        callback.sendData(uuid, ack);
                        if (resistance1 >= 60000) resistance1 = 0;
                        if (resistance500_1 >= 60000) resistance500_1 = 0;
                        LogUtils.info(LOG_TAG, "本次身高体重测量没有完整的阻抗测量");
                        LogUtils.info(LOG_TAG, "本次04测量时的阻抗：" + "resistance50：" + resistance1 + "  " + "resistance500：" + resistance500_1);
                        BleScaleData scaleData3 =
                                buildScaleData(mLive, Calendar.getInstance().getTime(), resistance1, resistance500_1, false);
                        scaleData3.setHeight(height);
                        scaleData3.setHeightMode(heightMode);
                        int hr2 = data[10] & 0xff;
                        scaleData3.setHeartRate(hr2);
                        ScaleMeasuredBean bean3 = buildMeasuredBean(scaleData3, buildBleUser());
                        if (state != 9) {
                            // A zero height reports a failure and leaves the state unchanged, so a
                            // later packet can still complete the measurement.
                            if (height > 0) {
                                setState(9);
                                callback.onMeasured(bean3);
                            } else {
                                callback.onMeasureFail();
                                LogUtils.info(LOG_TAG, "身高为0，身高一体机测量失败");
                            }
                        }
                    } else if (data[15] == 0x01) {
                        // Restarting the timer on every such packet is what makes the stability
                        // check wait for a pause.
                        handler.removeCallbacks(weightStableRunnable);
                        if (mLive > 0)
                            handler.postDelayed(weightStableRunnable, 1500);
                    }
                } else if (data[5] == 0x05) {
//                        测量失败
                    callback.onMeasureFail();
                    LogUtils.info(LOG_TAG, "身高一体机测量失败");
                }
                break;
            case 0x61:
                //启动WIFI配网应答
                wifiRetryCount = 3;
                handler.removeCallbacks(wifiConfigRunnable);
                if (data[2] != 0x01) {
                    setState(21);
                    return;
                } else {
                    sendWifiCommand(true);
                }
                break;
            case 0x63:
                //设置WIFI名称应答
                if (ssidPackets != null && ssidIndex != 0) {
                    // After the last SSID chunk the password phase starts with 0x64 and its chunk
                    // count; ssidIndex is reset so password chunks start from the first one.
                    if (ssidIndex == ssidPackets.size()) {
                        LogUtils.info(LOG_TAG, "发送设置wifi名字的命令完成");
                        if (passwordPackets != null) {
                            ssidIndex = 0;
                            byte[] command = CommandBuilder.buildCommand(0x64, passwordPackets.size());
                            callback.sendData(uuid, command);
                        } else {
                            setState(21);
                        }
                    } else {
                        sendWifiCommand(true);
                    }
                }
                break;
            case 0x65:
                //启动设置WiFi密码应答
                if (data[2] != 0x01) {
                    setState(21);
                    return;
                } else {
                    // With an empty password list, sendWifiCommand sends a 0x66 carrying only
                    // index 1 and no data.
                    sendWifiCommand(false);
                }
                break;
            case 0x67:
                //设置WiFi密码应答
                if (passwordPackets == null) {
                    break;
                }
                if (ssidIndex == 0) {
                    break;
                }
                // Sends the next chunk while fewer than all have gone out; for 3 chunks, the
                // replies after index 1 and 2 trigger sends and the reply after 3 sets state 30.
                // An empty list ends after the single chunk-less send.
                if (ssidIndex != passwordPackets.size() && ssidIndex <= passwordPackets.size()) {
                    sendWifiCommand(false);
                } else {
                    LogUtils.info(LOG_TAG, "发送设置wifi秘钥命令完成");
                    setState(30);
                    packetIndex = 0;
                }
                break;
            case 0x69:
            case 0x6F:
                if (data[2] != 0x01) {
                    if (type == 0x69) {
                        LogUtils.info(LOG_TAG, "server ip设置失败");
                    } else {
                        LogUtils.info(LOG_TAG, "启动fotaurl设置失败");
                    }
                    setState(31);
                } else {
                    // 0x69 starts the server URL (type 0) and 0x6F starts the fota URL (type 1);
                    // each sends its first chunk.
                    sendUrlCommand(type == 0x69 ? 0 : 1);
                }
                break;
            case 0x6B:
            case 0x71:
                // 0x6B acknowledges a server URL chunk and 0x71 a fota URL chunk; both use
                // packetIndex for their position.
                ArrayList<byte[]> urlPackets = type == 0x6B ? serverUrlPackets : fotaUrlPackets;
                if (urlPackets == null) {
                    break;
                }
                if (packetIndex == 0) {
                    break;
                }
                if (packetIndex != urlPackets.size()) {
                    if (type == 0x6B) {
                        sendUrlCommand(0);
                    } else {
                        sendUrlCommand(1);
                    }
                } else {
                    // Reset so the fota URL phase, started by 0x6E, begins at its first chunk.
                    packetIndex = 0;
                    if (type == 0x6B) {
                        LogUtils.info(LOG_TAG, "serverURL数据发送完成");
                        byte[] command = CommandBuilder.buildCommand(0x6E, fotaUrlPackets.size());
                        callback.sendData(uuid, command);
                    } else {
                        LogUtils.info(LOG_TAG, "fotaurl数据发送完成");
                        byte[] command = CommandBuilder.buildCommand(0x72, 0x01,
                                ByteUtils.toIntArray(ByteUtils.toBytes(encryptKey)));
                        callback.sendData(uuid, command);
                    }
                }
                break;
            case 0x73:
                //加密密钥设置结果应答
                if (data[2] != 0x01) {
                    LogUtils.info(LOG_TAG, "加密密钥设置失败");
                    setState(31);
                } else {
                    // Both states are set in this order.
                    setState(32);
                    setState(22);
                    LogUtils.info(LOG_TAG, "加密密钥设置成功");
                    LogUtils.info(LOG_TAG, "WIFI服务器配置完成");
                    LogUtils.info(LOG_TAG, "秤端配网成功，流程完成");
                }
                break;
            case 0x74:
                //连接WiFi网络应答
                if (data[2] != 0x01) {
                    setState(21);
                    LogUtils.info(LOG_TAG, "秤端连接网络失败");
                } else {
                    LogUtils.info(LOG_TAG, "秤端连接网络成功");
                    // A successful connection is confirmed with 0x75, and 100 ms later 0x68 starts
                    // the server URL phase, whose reply arrives as 0x69.
                    byte[] command = CommandBuilder.buildCommand(0x75, 0x01);
                    callback.sendData(uuid, command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] command = CommandBuilder.buildCommand(0x68, serverUrlPackets.size());
                            callback.sendData(uuid, command);
                            LogUtils.info(LOG_TAG, "启动服务器配置的命令");
                        }
                    }, 100);
                }
                break;
            case 0x77:
                //确认连接网络结果应答
                if (data[2] != 0x01) {
                    setState(35);
                    LogUtils.info(LOG_TAG, "wifi未连接");
                } else {
                    setState(34);
                    LogUtils.info(LOG_TAG, "wifi已成功");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sends the chunk at packetIndex and then increments it, so the command carries a 1-based
     * index; for 2 chunks the sends carry 1 and 2, and the reply after the second ends the phase.
     * An index past the end, a null list or an empty list only logs.
     */
    private void sendUrlCommand(int type) {
        int commandType;
        ArrayList<byte[]> packets;
        if (type == 0) {
            commandType = 0x6A;
            packets = serverUrlPackets;
            LogUtils.info(LOG_TAG, "发送设置server URL命令");
        } else {
            commandType = 0x70;
            packets = fotaUrlPackets;
            LogUtils.info(LOG_TAG, "发送设置fota lUrl命令");
        }
        if (packets != null && !packets.isEmpty()) {
            if (packetIndex > packets.size() - 1) {
                LogUtils.info(LOG_TAG, "构建配置服务器命令条数异常");
                return;
            }
            int[] data = ByteUtils.toIntArray(packets.get(packetIndex));
            byte[] command = CommandBuilder.buildCommand(commandType, ++packetIndex, data);
            callback.sendData(null, command);
        } else {
            LogUtils.info(LOG_TAG, "构建配置服务器命令数据异常");
        }
    }

    /**
     * Copies six fields into a new BleUser so each live measurement bean gets its own user
     * instance.
     */
    private BleUser buildBleUser() {
        BleUser user = new BleUser();
        user.setAlgorithm(this.user.getAlgorithm());
        user.setBirthday(this.user.getBirthday());
        user.setHeight(this.user.getHeight());
        user.setGender(this.user.getGender());
        user.setUserId(this.user.getUserId());
        user.setClothesWeight(this.user.getClothesWeight());
        return user;
    }


    /**
     * Works like sendUrlCommand but uses ssidIndex; a null list only logs, and an empty list still
     * sends a command carrying just the incremented index.
     */
    private void sendWifiCommand(boolean setSsidCommand) {
        int typordersData = 0x62;
        ArrayList<byte[]> packets = ssidPackets;
        if (!setSsidCommand) {
            typordersData = 0x66;
            packets = passwordPackets;
            LogUtils.info(LOG_TAG, "发送设置wifi密码命令");
        } else {
            LogUtils.info(LOG_TAG, "发送设置wifi名称命令");
        }
        if (packets == null) {
            LogUtils.info(LOG_TAG, "构建WIFI配网命令数据异常");
            return;
        }
        byte[] command;
        if (!packets.isEmpty()) {
            if (ssidIndex > packets.size() - 1) {
                LogUtils.info(LOG_TAG, "构建WIFI配网命令条数异常");
                return;
            }
            int[] data = ByteUtils.toIntArray(packets.get(ssidIndex));
            command = CommandBuilder.buildCommand(typordersData, ++ssidIndex, data);
        } else {
            command = CommandBuilder.buildCommand(typordersData, ++ssidIndex);
        }
        callback.sendData(null, command);
    }

    /**
     * Unit 2 always passes; 4 is used only with impedance support and otherwise falls back to 1; 8
     * becomes 2 without mode-2 support; any other value becomes 1.
     */
    private void sendConfigCommand(UUID uuid, int scaleUnit, int interval) {
        int unit = 1;
        // 秤不支持对应单位时回退
        if (scaleUnit == 2) {
            unit = 2;
        } else if (scaleUnit == 4) {
            if (supportImpedance) unit = 4;
        } else if (scaleUnit == 8) {
            unit = supportMode2 ? 8 : 2;
        }
        // The gender byte is 0 when the user's gender is 1, and 1 otherwise.
        byte[] command = CommandBuilder.buildCommand(0x13, sequence, unit, interval, user.getHeight()
                , user.getAge(), user.getGender() == 1 ? 0 : 1);
        callback.sendData(uuid, command);
    }

    @Override
    public boolean setWifiInfo(HeightWifiInfo wifiInfo) {
        String ssid = wifiInfo.getWifiName();
        String password = wifiInfo.getWifiPassword();
        String serverUrl = wifiInfo.getServerUrl();
        String fotaUrl = wifiInfo.getFotaUrl();
        String key = wifiInfo.getEncryptionKey();
        LogUtils.info(LOG_TAG, "设置的wifi名称为：" + ssid + "，密码为：" + (TextUtils.isEmpty(password) ? "" : "******") +
                ",serverUrl:" + serverUrl + ",fotaUrl:" + fotaUrl);
        if (ssid == null) {
            LogUtils.info(LOG_TAG, "WIFI名称为空，不能设置");
            setState(201);
            return false;
        }
        // An empty password becomes an empty array, which later gives an empty chunk list.
        byte[] pwd = TextUtils.isEmpty(password) ? new byte[0] : ByteUtils.toBytes(password);
        // The SSID is Base64-encoded from its bytes in the platform default charset.
        byte[] ssidd = ByteUtils.toBytes(Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP));
        if (wifiInfo.getWifiName().length() > 32) {
            LogUtils.info(LOG_TAG, "WIFI名称超过32位");
            setState(201);
            return false;
        }
        if (pwd.length > 64) {
            LogUtils.info(LOG_TAG, "WIFI密钥超过64位");
            setState(202);
            return false;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            LogUtils.info(LOG_TAG, "WIFI配置服务器地址为空");
            setState(26);
            return false;
        }
        if (TextUtils.isEmpty(fotaUrl)) {
            LogUtils.info(LOG_TAG, "WIFI配置OTA地址为空");
            setState(28);
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            LogUtils.info(LOG_TAG, "WIFI配置加密密钥为空");
            setState(29);
            return false;
        }
        ArrayList<byte[]> ssidList = ByteUtils.splitIntoChunks(ssidd, 16, 16);
        ArrayList<byte[]> passList = pwd.length > 0 ? ByteUtils.splitIntoChunks(pwd, 16, 16) : new ArrayList<>();
        ssidPackets = ssidList;
        passwordPackets = passList;
        encryptKey = key;
        byte[] bytes1 = ByteUtils.toBytes(serverUrl);
        byte[] bytes2 = ByteUtils.toBytes(fotaUrl);
        ArrayList<byte[]> bytesList = ByteUtils.splitIntoChunks(bytes1, 16, 16);
        ArrayList<byte[]> bytesList2 = ByteUtils.splitIntoChunks(bytes2, 16, 16);
        serverUrlPackets = bytesList;
        fotaUrlPackets = bytesList2;
        packetIndex = 0;
        // Resetting both counters here lets a new attempt start cleanly after an earlier one
        // stopped partway.
        wifiRetryCount = 3;
        setState(20);
        // Posting rather than calling directly runs the first send on the handler, in the same
        // place as its retries.
        handler.post(wifiConfigRunnable);
        return true;
    }
}
