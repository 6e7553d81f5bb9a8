// Stand-in for Play services' LifecycleFragment: keeps an activity's lifecycle callbacks by tag.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> callbackClass);

    void addCallback(String tag, LifecycleCallback callback);
}
