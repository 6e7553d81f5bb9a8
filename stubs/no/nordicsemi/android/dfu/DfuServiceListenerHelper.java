// Stand-in for Nordic DFU's DfuServiceListenerHelper: keeps the listeners that hear update events.
package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The context goes unused here; listeners sit in one static list, each added once.
 */
public final class DfuServiceListenerHelper {
    static final List<DfuProgressListener> LISTENERS = new CopyOnWriteArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }
}
