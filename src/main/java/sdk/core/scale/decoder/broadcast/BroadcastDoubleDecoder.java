/*
 * Decodes kitchen scale broadcast packets and, when the double function is on, uses the address
 * the scale broadcasts to decide whether this phone may use it. decodeBroadcast parses cmd,
 * reports unit changes to RealScaleInfoListener, and compares the scale's app address with the
 * phone's address. It then reports onScaleConnected or onScaleOccupied through
 * BroadcastManagerCallbacks. After that it advertises the configured unit and forwards the reading
 * to DecoderCallback.onMeasureResult once notified is set. The handler is static, so every
 * instance shares it.
 */
package sdk.core.scale.decoder.broadcast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import sdk.scale.common.util.BleUtils;
import sdk.ble.common.utils.LogUtils;
import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.core.scale.decoder.BaseBroadcastDecoder;
import sdk.core.scale.decoder.DecoderCallback;
import sdk.core.scale.decoder.DecoderLifecycle;
import sdk.core.scale.manager.ScaleConfigManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.caldaNix_2;

/**
 * 广播秤解析，开启双人功能时按秤端广播的地址判断本机能否连接一对一厨房秤
 */
public class BroadcastDoubleDecoder extends BaseBroadcastDecoder implements DecoderLifecycle {

    public static final String TAG = "BroadcastFoodietDoubleDecoderImpl";
    private static final long REFRESH_INTERVAL = 3000L;
    private DecoderCallback callback;
    private com.dravanex.scale.model.ScaleSettings scaleData;
    /**
     * A static handler on the main looper, so all instances post to the same queue.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * true:开启双人蓝牙广播判断
     * false:保持原来广播逻辑
     */
    private boolean userDoubleFunction;

    /**
     * 为 true 时才回调测量数据
     */
    private boolean notified = false;

    /**
     * 传给回调的列表，此处始终为空
     */
    private final ArrayList<Integer> history = new ArrayList<>();

    /**
     * 定时刷新广播，每 3 秒一次
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Flags the advertiser for a reset, then posts itself again so this repeats every 3000
            // ms until removeCallbacks runs.
            AdvertiseManager.getInstance(BroadcastDoubleDecoder.this).setResetAdvertise(true);
            handler.postDelayed(this, 3 * 1000);
        }
    };
    private BroadcastManagerCallbacks broadcastManagerCallbacks;

    public BroadcastDoubleDecoder(Context context, BleScale mScale, BleUser mUser, Boolean mUserDouleFunction, DecoderCallback mCallback, BroadcastManagerCallbacks broadcastManagerCallbacks) {
        super(mScale, mUser, mCallback);
        this.context = context;
        scaleData = new com.dravanex.scale.model.ScaleSettings();
        scaleData.setScaleCategory(mScale.getScaleCategory());
        this.callback = mCallback;
        this.userDoubleFunction = mUserDouleFunction;
        this.broadcastManagerCallbacks = broadcastManagerCallbacks;
        // Inherited counter, reset to 0 for this decoder.
        sequence = 0;

    }


    @Override
    public void decodeBroadcast(byte[] cmd, ScanResult data) {
        BaseBroadcastData broadcastData = BaseBroadcastData.parse(cmd, 125);
        if (broadcastData == null) {
            return;
        }

        // Bit 4 of cmd[10] gives 0 or 1. For example 0x35 >> 4 is 3, and 3 & 1 is 1. This step
        // needs cmd to hold at least 11 bytes.
        int userId = (cmd[10] >> 4) & 1;
        this.scaleData.setBroadCastDeviceType(userId);
        int userIndex = broadcastData.getUnitType();
        RealScaleInfoListener listener = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        // The raw getUnitType value is compared and stored without conversion, so the listener
        // fires only when that value changes.
        if (listener != null && scaleData != null && (scaleData.getScaleUnit() != userIndex)) {
            scaleData.setScaleUnit(userIndex);
            listener.onScaleInfo(scaleData);
        }

        String phoneMac = caldaNix_2.brabelix0Omegafitmegafito();

        String[] split = phoneMac.split(":");
        // Example: "AA:BB:CC:DD:EE:FF" gives "FFEEDD", the last three bytes in reverse order. This
        // needs the address to split into six parts.
        String matchMac = split[5] + split[4] + split[3];
        LogUtils.i(TAG, "scaleMac=" + broadcastData.getAppMac() + ",matchMac=" + matchMac+",phoneMac="+Arrays.toString(split));
        if (userDoubleFunction) {
            if (Build.VERSION.SDK_INT >= 21) {

                if (BleUtils.isBleAdvertiseSupported(context)) {
                    // String comparison is case-sensitive. An address of "FFFFFF" also lets this
                    // phone connect.
                    if (broadcastData.getAppMac().equals(matchMac) || broadcastData.getAppMac().equals("FFFFFF")) {
                        // 秤端地址与本机匹配或为 FFFFFF 时允许连接
                        broadcastManagerCallbacks.onScaleConnected();
                        notified = true;
                        LogUtils.i("一对一厨房秤已连接");
                    }
                    // Any other address means the scale belongs to another device. This packet
                    // then never reaches the advertise step or the measurement callback.
                    if (!broadcastData.getAppMac().equals("FFFFFF") && !broadcastData.getAppMac().equals(matchMac)) {
                        //已被其他设备连接，停止广播并通知
                        stopAdvertise();
                        LogUtils.i("一对一厨房秤已被其他设备连接");
                        broadcastManagerCallbacks.onScaleOccupied();
                        return;
                    }

                } else {
                    // When the phone cannot advertise, the address check is skipped and the scale
                    // counts as connected.
                    broadcastManagerCallbacks.onScaleConnected();
                    notified = true;
                    LogUtils.i("高于5.0的Android系统但是无法发送广播的手机一对一厨房秤直接连接");
                }
            } else {
                //低于5.0的Android系统 一对一厨房秤直接连接
                broadcastManagerCallbacks.onScaleConnected();
                notified = true;
                LogUtils.i("低于5.0的Android系统一对一厨房秤直接连接");
            }

            // The periodic refresh stops only when the scale shows this phone's address, not when
            // it shows "FFFFFF".
            if (broadcastData.getAppMac().equals(matchMac)) {
                handler.removeCallbacks(refreshRunnable);
            }
        } else {
            //未开启双人功能时直接连接
            broadcastManagerCallbacks.onScaleConnected();
            notified = true;
        }
        double weight = broadcastData.getWeight();
        boolean isHasHeartRate = broadcastData.isPeel();
        boolean isHasFatData = broadcastData.isNegative();
        boolean isHeartRateError = broadcastData.isOverload();
        boolean isStable = broadcastData.isSteady();
        unitType = broadcastData.getScaleVersion();

        // The unit from the config is passed unconverted, and only when the double function is on.
        if (userDoubleFunction && Build.VERSION.SDK_INT >= 21) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            AdvertiseManager.getInstance(this).advertiseFoodiet(context, scale.getMac(), scale.getModelId(), config.getScaleUnit());
        }

        if (!notified){
            return;
        }

        // Passes the parsed fields, the scan result, the weight ratio, false, and the history
        // list, which stays empty.
        callback.onMeasureResult(isHasHeartRate, isHasFatData, isHeartRateError, weight, unitType, isStable, data, broadcastData.getWeightRadio(), false, history);
    }

    @Override
    public void onDetach() {
        // Detaching stops advertising. The refresh runnable is left as it is.
        stopAdvertise();
    }

    public boolean stopAdvertise() {
        if (Build.VERSION.SDK_INT >= 21) {
            boolean stopAdvertise = AdvertiseManager.getInstance(this).stopAdvertising(context);
            LogUtils.d(TAG, "stopAdvertise:" + stopAdvertise);
            return stopAdvertise;
        } else {
            return false;
        }
    }

    @Override
    public void decodeData(UUID uuid, byte[] data) {
    }

    @Override
    public void onAttach() {
    }
}
