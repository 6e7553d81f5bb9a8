// Stand-in for Play services' ActivityLifecycleObserver: runs work once when an activity next stops.
package com.google.android.gms.common.api.internal;

public abstract class ActivityLifecycleObserver {
    public abstract ActivityLifecycleObserver onStopCallOnce(Runnable runnable);
}
