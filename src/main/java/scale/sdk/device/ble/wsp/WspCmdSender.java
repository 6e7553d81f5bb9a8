/*
 * Accepts a packet to be queued for sending to the scale.
 */
package scale.sdk.device.ble.wsp;

import com.dravanex.scale.model.UserDataPacket;

public interface WspCmdSender {
    void sendCmd(UserDataPacket wspCmd);
}
