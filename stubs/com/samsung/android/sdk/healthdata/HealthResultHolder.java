// Stand-in for Samsung Health's HealthResultHolder: delivers a result to its listener later.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T> {
    public interface ResultListener<T> {
        void onResult(T result);
    }

    /** The outcome of a write: how many records were written. */
    public static class BaseResult {
        private final int count;

        BaseResult(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(final ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
