/*
 * Receives raw bytes read from a characteristic, which the UUID identifies.
 */
package sdk.device.tape.measure;

import java.util.UUID;

/**
 * 测量数据接收
 */
public interface TapeDataReceiver {
    void onDataReceived(UUID charUUID, byte[] data);
}
