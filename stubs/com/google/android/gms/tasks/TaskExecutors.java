// Stand-in for Play services' TaskExecutors: where task listeners run.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Runs listeners on the thread that completes the task. */
    static final Executor DIRECT = new OooOOOO();

    private TaskExecutors() {
    }
}
