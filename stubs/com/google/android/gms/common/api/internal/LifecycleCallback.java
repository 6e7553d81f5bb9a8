// Stand-in for Play services' LifecycleCallback: work tied to an activity, told when the activity stops.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    private static final Map<Activity, ActivityCallbacks> FRAGMENTS = new WeakHashMap<>();

    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        mLifecycleFragment = fragment;
    }

    /** The activity's one fragment; the first call attaches it to the activity's lifecycle. */
    public static LifecycleFragment getFragment(Activity activity) {
        synchronized (FRAGMENTS) {
            ActivityCallbacks fragment = FRAGMENTS.get(activity);
            if (fragment == null) {
                fragment = new ActivityCallbacks();
                activity.registerActivityLifecycleCallbacks(fragment);
                FRAGMENTS.put(activity, fragment);
            }
            return fragment;
        }
    }

    public void onStop() {
    }

    private static final class ActivityCallbacks implements LifecycleFragment, Application.ActivityLifecycleCallbacks {
        private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

        @Override
        public synchronized <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> callbackClass) {
            return callbackClass.cast(callbacks.get(tag));
        }

        @Override
        public synchronized void addCallback(String tag, LifecycleCallback callback) {
            callbacks.put(tag, callback);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LifecycleCallback[] current;
            synchronized (this) {
                current = callbacks.values().toArray(new LifecycleCallback[0]);
            }
            for (LifecycleCallback callback : current) callback.onStop();
        }

        /**
         * Only the stop event is passed on; Play services' LifecycleCallback also gets create,
         * start, resume, save-state and destroy, which this stub drops.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
