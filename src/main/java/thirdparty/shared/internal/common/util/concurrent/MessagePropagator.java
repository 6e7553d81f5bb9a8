/*
 * Declares callbacks that a handler calls around message enqueueing and dispatch; the object
 * returned by onBeforeDispatch is passed back to onException and onAfterDispatch.
 */
package thirdparty.shared.internal.common.util.concurrent;

import android.os.Message;

import androidx.annotation.Nullable;

public interface MessagePropagator {
    @Nullable
    Object onBeforeDispatch(PropagatingHandler handler, Message message);

    void onEnqueue(PropagatingHandler handler, Message msg, long uptimeMillis);

    void onException(PropagatingHandler handler, Throwable t, Object extra);

    void onAfterDispatch(PropagatingHandler handler, Message msg, @Nullable Object extra);
}
