// Stand-in for Nordic DFU's DfuBaseService: the service that would send firmware to a device; none is reachable here.
package no.nordicsemi.android.dfu;

import android.app.IntentService;
import android.content.Intent;

public abstract class DfuBaseService extends IntentService {
    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000 | 0x04;
    public static final int ERROR_TYPE_OTHER = 0;

    public DfuBaseService() {
        super("DfuBaseService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DfuServiceInitiator.reportUnreachable(intent == null ? null : intent.getStringExtra(DfuServiceInitiator.EXTRA_DEVICE_ADDRESS));
    }
}
