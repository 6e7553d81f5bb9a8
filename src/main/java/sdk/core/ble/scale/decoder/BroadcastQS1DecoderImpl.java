/*
 * Decodes scale advertisement frames into live weights, finished measurements and batches of
 * stored records, and on Android 5.0 and later answers the scale by advertising from the phone.
 * decode first checks whether the id the scale echoes matches this phone and sets the connected
 * flag. It then updates the unit listener, advertises a reply, and routes the frame to the
 * stored-data, steady or live path. Two self-reposting runnables on a static main-looper handler
 * force advertise resets: keepAliveRunnable runs from construction until the scale echoes this
 * phone, and retryRunnable runs while stored records arrive. onDetach removes both.
 */
package sdk.core.ble.scale.decoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.core.scale.manager.ScaleConfigManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import sdk.core.ble.scale.BaseScaleDecoder;
import sdk.ble.scale.listener.AdvertiseStatusListener;
import sdk.core.ble.scale.DecoderCallback;
import sdk.core.ble.scale.unit.UnitUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.caldaNix_2;
import sdk.scale.common.util.BleUtils;
import sdk.scale.measure.decoder.MeasureCallback;
import sdk.ble.common.utils.LogUtils;

/**
 * 说明：QS1
 */
public class BroadcastQS1DecoderImpl extends BaseScaleDecoder implements AdvertiseStatusListener {
    private static final String TAG = "BroadcastQS1DecoderImpl";
    private ScaleSettings weightBean;

    /**
     * Period at which keepAliveRunnable reposts itself to force an advertise reset.
     */
    private static final long SCAN_INTERVAL_MS = 3000L;
    /**
     * Delay before, and between, retryRunnable's advertise resets while stored records are being
     * received; each stored frame pushes it back.
     */
    private static final long RETRY_DELAY_MS = 2000;
    /**
     * Static, so the last steady measure code is shared by every instance; a new instance skips a
     * steady frame whose code equals the previous instance's last one.
     */
    private static int lastIndex;
    private Context context;
    private MeasureCallback broadcastCallbacks;
    /**
     * Stored records of the batch now being received; emptied after each hand-over.
     */
    private CopyOnWriteArrayList<ScaleMeasuredBean> measuredBeans = new CopyOnWriteArrayList<>();
    /**
     * The same list object is passed to onMeasuredList for every batch, refilled from
     * measuredBeans each time.
     */
    private List<ScaleMeasuredBean> measuredList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last stored-record counter seen, used to drop repeated frames of the same record.
     */
    private int lastCount;
    /**
     * Set once decode accepts the scale for this phone; it limits onMeasureStart to one call until
     * it is cleared.
     */
    private boolean connected = false;

    public BroadcastQS1DecoderImpl(Context context, BleScale mScale, BleUser mUser, DecoderCallback mCallback, MeasureCallback broadcastManagerCallbacks) {
        super(mScale, mUser, mCallback);
        this.context = context;
        weightBean = new ScaleSettings();
        weightBean.setScaleCategory(mScale.getScaleCategory());
        broadcastCallbacks = broadcastManagerCallbacks;
        // The first keep-alive fires SCAN_INTERVAL_MS after construction, then repeats on its own
        // until removed.
        handler.postDelayed(keepAliveRunnable, SCAN_INTERVAL_MS);
    }

    @Override
    public void decode(UUID uuid, byte[] datas) {
        BaseBroadcastData broadcastData = BaseBroadcastData.parse(datas, 124);
        // Frames the parser rejects are dropped before any state changes.
        if (broadcastData == null) return;
        String phoneMac = caldaNix_2.brabelix0Omegafitmegafito();
        String[] strings = phoneMac.split(":");
        // Builds the id the scale is expected to echo from the phone address's last three octets
        // in reverse order, e.g. AA:BB:CC:DD:EE:FF gives FFEEDD; the address must split into at
        // least six parts.
        String macDevice = strings[5] + strings[4] + strings[3];

        LogUtils.log("BroadcastQS1DecoderImpl", "scaleMac=" + broadcastData.getAppMac() + ",matchMac=" + macDevice + ",phoneMac=" + Arrays.toString(strings));
        //得到设备的广播之后要进行连接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A phone that cannot advertise cannot claim the scale, so every frame is accepted as
            // connected.
            boolean broadcastSupported = BleUtils.isBleAdvertiseSupported(context);
            //是否支持发送广播
            if (!broadcastSupported) {
                // The connected flag makes onMeasureStart fire once. It is cleared only when the
                // scale reports another value.
                if (!connected) {
                    broadcastCallbacks.onMeasureStart();
                    connected = true;
                }
                LogUtils.logMessage("\u9ad8\u4e8e5.0\u7684Android\u7cfb\u7edf\u4f46\u662f\u65e0\u6cd5\u53d1\u9001\u5e7f\u64ad\u7684\u624b\u673a\u4e00\u5bf9\u4e00\u76f4\u63a5\u8fde\u63a5");
            } else {
                // The scale echoes this phone's id, so the frame is accepted.
                if (broadcastData.getAppMac().equals(macDevice)) {
                    if (!connected) {
                        broadcastCallbacks.onMeasureStart();
                        connected = true;
                    }
                    LogUtils.logMessage("\u4e00\u5bf9\u4e00\u5df2\u8fde\u63a5");
                } else if (broadcastData.getAppMac().equals("FFFFFF")) {
                    // An echoed FFFFFF is accepted the same way as a match.
                    if (!connected) {
                        broadcastCallbacks.onMeasureStart();
                        connected = true;
                    }
                    LogUtils.logMessage("\u4e00\u5bf9\u4e00\u5df2\u8fde\u63a5");
                } else {
                    // Any other echoed id means another phone holds the scale: connected is
                    // cleared, onMeasureStop fires on every such frame, and the return skips the
                    // unit update, the reply advertisement and all measurement handling.
                    LogUtils.logMessage("\u4e00\u5bf9\u4e00\u5df2\u88ab\u5176\u4ed6\u8bbe\u5907\u8fde\u63a5");
                    //已被其他设备连接
                    connected = false;
                    broadcastCallbacks.onMeasureStop();
                    return;
                }
            }
        } else {
            //直接连接
            if (!connected) {
                // Below Android 5.0 there is no advertising, so any frame is accepted directly.
                broadcastCallbacks.onMeasureStart();
                connected = true;
            }
            LogUtils.logMessage("\u4f4e\u4e8e5.0\u7684Android\u7cfb\u7edf\u4e00\u5bf9\u4e00\u76f4\u63a5\u8fde\u63a5");
        }

        //移除广播初次去走蓝牙
        if (broadcastData.getAppMac().equals(macDevice)) {
            // Once the scale echoes this phone's id the keep-alive resets stop, and this instance
            // does not post them again.
            handler.removeCallbacks(keepAliveRunnable);
        }

        boolean measureComplete = broadcastData.isSteady();
        int unitValue = broadcastData.getUnitType();
        // statusFlag and modeFlag are fields shared with the base class; both are also copied into
        // weightBean for the unit listener.
        statusFlag = broadcastData.getBleVersion();
        weightBean.setBleVersion(statusFlag);
        modeFlag = broadcastData.getScaleVersion();
        weightBean.setScaleVersion(modeFlag);
        RealScaleInfoListener unitListener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        //更新单位
        if (unitListener != null && weightBean != null && weightBean.getScaleUnit() != UnitUtils.getBroadcastUnit(unitValue, broadcastData.isSupportStUnit())) {
            weightBean.setScaleUnit(UnitUtils.getBroadcastUnit(unitValue, broadcastData.isSupportStUnit()));
            unitListener.onScaleInfo(weightBean);
        }

        //是否支持发送广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //发广播
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            // Replies on each accepted frame with the scale's mac and model, the app-configured
            // unit, and the frame's steady flag, stored flag and current stored counter.
            AdvertiseManager.getInstance(this).advertiseQs1(context, scale.getMac(), scale.getModelId(), UnitUtils.getConfigUnit(config.getScaleUnit(), broadcastData.isSupportStUnit()), broadcastData.isSteady(), broadcastData.isStoreData(), broadcastData.getCurrentSendStoreDataCount());
        }
        //未连接不做操作
        if (!connected) return;

        double weight = broadcastData.getWeight();
        if (broadcastData.isStoreData()) {
            LogUtils.logInfo("\u5f53\u524d\u6570\u636e\uff1a" + broadcastData.getCurrentSendStoreDataCount() + ",\u603b\u6570\u636e:" + broadcastData.getTotalStoreDataCount());

            handler.removeCallbacks(retryRunnable);
            // Removing before posting keeps a single pending retry and restarts its 2-second delay
            // on each stored frame, so resets begin only after stored frames stop arriving for
            // that long.
            handler.postDelayed(retryRunnable, RETRY_DELAY_MS);

            int currentCount = broadcastData.getCurrentSendStoreDataCount();// 当前上传的个数
            // Repeats of the same counter and a counter of 0 are ignored; e.g. counters 3, 3, 2
            // add two records.
            if (lastCount == currentCount || currentCount == 0) return;
            lastCount = currentCount;
            int impedance = broadcastData.getResistanceValue();
            // Stored records keep the frame's own measurement date, unlike the steady path.
            ScaleMeasuredBean measuredBean = createMeasuredBean(createMeasureData(weight, broadcastData.getMeasureDate(), impedance, 0, false), bleUser);
            measuredBeans.add(measuredBean);
            // When this value is 1, the collected items are handed over. measuredBeans is
            // cleared afterwards, so earlier batches do not stay in it.
            if (broadcastData.getTotalStoreDataCount() == 1) {
                long currentTime = System.currentTimeMillis();
                long maxTime = maxMeasureTime();
                // If the newest record is more than a minute ahead of the phone clock, every
                // record shifts back by that gap so the newest lands on now; e.g. newest at
                // now+300000 ms moves each record back 300000 ms.
                long diffTime = maxTime - currentTime;
                LogUtils.log(TAG, "maxTime=" + dateFormat.format(new Date(maxTime)) + ",diffTime=" + diffTime);
                //最大值与当前时间相差超过1分钟，说明这组数据与当前时间不是同时的数据
                if (diffTime > 1 * 60 * 1000L) {
                    shiftMeasureTimes(diffTime);
                }
                measuredList.clear();
                measuredList.addAll(measuredBeans);
                mCallback.onMeasuredList(measuredList);
                measuredBeans.clear();

                // The batch is complete, so retry resets stop until the next stored frame posts
                // the runnable again.
                handler.removeCallbacks(retryRunnable);

            }

        } else if (measureComplete) {
            int id = broadcastData.getMeasureCode();
            // Steady frames repeating the last measure code are ignored.
            if (lastIndex == id) return;
            lastIndex = id;

            int impedance = broadcastData.getResistanceValue();
            // State 7 is notified before the steady measurement is reported and state 9 after it.
            notifyState(7);
            // Steady measurements take the phone's current time.
            ScaleMeasuredBean measuredBean = createMeasuredBean(createMeasureData(weight, Calendar.getInstance().getTime(), impedance, 0, false), bleUser);
            mCallback.onMeasured(measuredBean);
            notifyState(9);
        } else {
            // Unsteady frames stream the live weight with a second value of 0.0.
            mCallback.onWeightResult(weight, 0.0);
            notifyState(6);
        }
    }


    @Override
    public void onAdvertiseStartSuccess() {
    }

    @Override
    public void onAdvertiseStartFailure() {

    }

    /**
     * 解析器不再使用时停止保活与重试, 静态 handler 上不再留有它的任务
     */
    public void onDetach() {
        handler.removeCallbacks(keepAliveRunnable);
        handler.removeCallbacks(retryRunnable);
    }

    private Runnable keepAliveRunnable = new Runnable() {

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Reposts itself only on Android 5.0 and later; below that the single run posted
                // by the constructor does nothing and ends.
                AdvertiseManager.getInstance(BroadcastQS1DecoderImpl.this).setResetAdvertise(true);
                handler.postDelayed(this, SCAN_INTERVAL_MS);
            }
        }

    };

    private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Keeps firing every RETRY_DELAY_MS until decode or onDetach removes it.
                AdvertiseManager.getInstance(BroadcastQS1DecoderImpl.this).setResetAdvertise(true);
                handler.postDelayed(this, RETRY_DELAY_MS);
            }
        }

    };

    /**
     * Static, so the runnables of every instance share one main-thread queue; removeCallbacks
     * matches runnable objects, so each instance removes only its own.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves each pending record's time earlier by diffTime, replacing its Date.
     */
    private void shiftMeasureTimes(long diffTime) {
        for (ScaleMeasuredBean demoBean : measuredBeans) {
            long measureTime = demoBean.getScaleData().getMeasureTime().getTime();
            demoBean.getScaleData().setMeasureTime(new Date(measureTime - diffTime));
        }
    }

    /**
     * Latest measure time among pending records in epoch milliseconds, or 0 when there are none;
     * with 0 the difference in decode is negative and no shift happens.
     */
    private long maxMeasureTime() {
        long maxTime = 0;
        for (ScaleMeasuredBean demoBean : measuredBeans) {
            long measureTime = demoBean.getScaleData().getMeasureTime().getTime();
            if (measureTime > maxTime) maxTime = measureTime;
        }
        return maxTime;
    }


}
