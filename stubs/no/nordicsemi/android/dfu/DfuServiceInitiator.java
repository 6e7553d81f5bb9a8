// Stand-in for Nordic DFU's DfuServiceInitiator: collects the update settings; starting reports that the device cannot be reached.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * start ignores every stored setting and the service class and posts an onError to each registered
 * listener on the main thread, where the Nordic library would launch the DFU service.
 */
public class DfuServiceInitiator {
    public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";

    private final String deviceAddress;
    private String deviceName;
    private boolean keepBond;
    private boolean forceDfu;
    private boolean packetReceiptNotificationsEnabled;
    private int numberOfPackets = 12;
    private boolean buttonlessWithoutBondSharing;
    private String filePath;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public DfuServiceInitiator setDeviceName(String name) { deviceName = name; return this; }
    public DfuServiceInitiator setKeepBond(boolean keepBond) { this.keepBond = keepBond; return this; }
    public DfuServiceInitiator setForceDfu(boolean force) { forceDfu = force; return this; }
    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean enabled) { packetReceiptNotificationsEnabled = enabled; return this; }
    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int number) { numberOfPackets = number; return this; }
    public DfuServiceInitiator setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(boolean enable) { buttonlessWithoutBondSharing = enable; return this; }

    public DfuServiceInitiator setZip(android.net.Uri uri, String path) {
        // Only the path is kept; the Uri is ignored.
        filePath = path;
        return this;
    }

    /** No device can be reached here: the registered listeners hear an error for this address. */
    public void start(Context context, Class<? extends DfuBaseService> service) {
        reportUnreachable(deviceAddress);
    }

    static void reportUnreachable(final String address) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (DfuProgressListener l : DfuServiceListenerHelper.LISTENERS) {
                    l.onError(address, DfuBaseService.ERROR_DEVICE_DISCONNECTED, DfuBaseService.ERROR_TYPE_OTHER, "device not reachable");
                }
            }
        });
    }
}
