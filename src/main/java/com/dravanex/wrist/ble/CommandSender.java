/*
 * Takes a byte payload and the UUID string of the channel to send it to.
 */
package com.dravanex.wrist.ble;

public interface CommandSender {
    boolean sendCommand(byte[] data, String uuid);
}
