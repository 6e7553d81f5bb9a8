/*
 * Callbacks a broadcast decoder uses to report whether the scale accepts this phone.
 */
package sdk.core.scale.decoder.broadcast;

public interface BroadcastManagerCallbacks {
    void onConnectStatus(final String name, final int status);

    //秤允许本机连接
    void onScaleConnected();

    //秤已被其他设备连接
    void onScaleOccupied();

}
