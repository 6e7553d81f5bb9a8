// Stand-in for AndroidX LocalBroadcastManager: delivers intents to the receivers registered in this process, on the main thread.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {

    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext());
            return instance;
        }
    }

    private LocalBroadcastManager(Context context) {
        this.appContext = context;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (registrations) {
            registrations.removeIf(r -> r.receiver == receiver);
        }
    }

    private boolean registered(BroadcastReceiver receiver) {
        synchronized (registrations) {
            return registrations.stream().anyMatch(r -> r.receiver == receiver);
        }
    }

    private List<BroadcastReceiver> matching(Intent intent) {
        List<BroadcastReceiver> found = new ArrayList<>();
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        synchronized (registrations) {
            for (Registration r : registrations) {
                if (r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    found.add(r.receiver);
                }
            }
        }
        return found;
    }

    /** Queues the intent for each matching receiver; they get it on the main thread unless unregistered by then. Returns whether any matched. */
    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> receivers = matching(intent);
        if (receivers.isEmpty()) return false;
        mainHandler.post(() -> {
            for (BroadcastReceiver receiver : receivers) if (registered(receiver)) receiver.onReceive(appContext, intent);
        });
        return true;
    }

    /** Delivers the intent to each matching receiver at once, on the calling thread. */
    public void sendBroadcastSync(Intent intent) {
        // Unlike AndroidX, which queues this intent and then delivers every pending broadcast at
        // once, this stub delivers only this intent and leaves broadcasts queued earlier for the
        // main thread.
        for (BroadcastReceiver receiver : matching(intent)) receiver.onReceive(appContext, intent);
    }
}
