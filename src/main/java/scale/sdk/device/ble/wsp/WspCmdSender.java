package scale.sdk.device.ble.wsp;

import com.dravanex.scale.model.caldaNix_2;

/**
 * ScaleNewWspBleManager queues each command and sends them one after another.
 */
public interface WspCmdSender {
    void sendCmd(caldaNix_2 wspCmd);
}
