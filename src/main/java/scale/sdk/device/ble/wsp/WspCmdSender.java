package scale.sdk.device.ble.wsp;

import com.dravanex.scale.model.WspCmd;

/**
 * ScaleNewWspBleManager queues each command and sends them one after another.
 */
public interface WspCmdSender {
    void sendCmd(WspCmd wspCmd);
}
