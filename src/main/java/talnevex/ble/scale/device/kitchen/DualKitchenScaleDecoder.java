package talnevex.ble.scale.device.kitchen;

import android.content.Context;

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

    private final boolean useDoubleFunction;
    private final KitchenScaleCallback connectCallback;
    private boolean connected;

    public DualKitchenScaleDecoder(Context context, BleScale scale, BleUser user, boolean useDoubleFunction,
                                   KitchenScaleCallback callback, KitchenScaleCallback connectCallback) {
        super(context, scale, user, callback, 125);
        this.useDoubleFunction = useDoubleFunction;
        this.connectCallback = connectCallback;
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
            AdvertiseManager.getInstance(this).stopAdvertising(context);
            connected = false;
            connectCallback.onDestroyed();
            return false;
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
