package talnevex.ble.scale.device.kitchen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.caldaNix_2;
import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.ble.scale.listener.AdvertiseStatusListener;
import sdk.core.scale.manager.ScaleConfigManager;
import sdk.scale.common.util.BleUtils;

/**
 * 一对一厨房秤广播（125）：开启双人功能时本机发广播，秤端回报的手机地址与本机相同或为 FFFFFF 才提交数据；
 * 不能发广播的手机、未开启双人功能时直接提交
 */
public class DualKitchenScaleDecoder extends KitchenScaleDecoder implements AdvertiseStatusListener {

    private static final long REFRESH_INTERVAL = 3000L;
    private final boolean useDoubleFunction;
    private final KitchenScaleCallback connectCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    // 秤回应本机地址之前，每 3 秒强制重发一次广播
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            AdvertiseManager.getInstance(DualKitchenScaleDecoder.this).setResetAdvertise(true);
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public DualKitchenScaleDecoder(Context context, BleScale scale, BleUser user, boolean useDoubleFunction,
                                   KitchenScaleCallback callback, KitchenScaleCallback connectCallback) {
        super(context, scale, user, callback, 125);
        this.useDoubleFunction = useDoubleFunction;
        this.connectCallback = connectCallback;
        if (useDoubleFunction) {
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
        }
    }

    @Override
    protected boolean accept(BaseBroadcastData frame) {
        if (!useDoubleFunction || !BleUtils.isBleAdvertiseSupported(context)) {
            return connect();
        }
        String[] phone = caldaNix_2.brabelix0Omegafitmegafito().split(":");
        String matchMac = phone[5] + phone[4] + phone[3];
        if (!frame.getAppMac().equals(matchMac) && !frame.getAppMac().equals(BaseBroadcastData.PLACEHOLDER_MAC)) {
            // 已被其他设备连接
            handler.removeCallbacks(refreshRunnable);
            AdvertiseManager.getInstance(this).stopAdvertising(context);
            connected = false;
            connectCallback.onDestroyed();
            return false;
        }
        if (frame.getAppMac().equals(matchMac)) {
            handler.removeCallbacks(refreshRunnable);
        }
        AdvertiseManager.getInstance(this).advertiseFoodiet(context, scale.getMac(), scale.getModelId(),
                ScaleConfigManager.getInstance().getConfig().getScaleUnit());
        return connect();
    }

    private boolean connect() {
        if (!connected) {
            connected = true;
            connectCallback.onDeviceReady();
        }
        return true;
    }

    @Override
    public void onAdvertiseStartSuccess() {
    }

    @Override
    public void onAdvertiseStartFailure() {
    }
}
