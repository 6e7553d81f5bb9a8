// Stand-in for Samsung Health's HealthDataStore: the connection to the Samsung Health app on the phone.
// connectService connects (onConnected comes later on the main thread); disconnectService ends the connection,
// and a connection still on its way then never comes.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final ConnectionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            listener.onConnected();
        }
    };

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public void connectService() {
        handler.post(connect);
    }

    public void disconnectService() {
        handler.removeCallbacks(connect);
    }
}
