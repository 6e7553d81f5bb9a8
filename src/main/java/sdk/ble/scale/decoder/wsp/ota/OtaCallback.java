/*
 * Hooks an OTA upload uses to write bytes to a characteristic UUID and to report progress and
 * sends.
 */
package sdk.ble.scale.decoder.wsp.ota;

import java.util.UUID;

import sdk.ble.scale.decoder.ScaleCallback;

public interface OtaCallback extends ScaleCallback {
    void sendData(UUID uuid, byte[] data);

    void onProgress(int progress);

    void onSectorSent();

    void onStartCommandSent();

    void onEndCommandSent();
}
