package thirdparty.shared.internal.common.util.concurrent;

import android.os.Message;

import androidx.annotation.OooOo00;

/**
 * Whatever onBeforeDispatch returns is handed unchanged to onException and onAfterDispatch for the
 * same message.
 */
public interface MessagePropagator {
    @OooOo00
    Object onBeforeDispatch(PropagatingHandler handler, Message message);

    void onEnqueue(PropagatingHandler handler, Message msg, long uptimeMillis);

    void onException(PropagatingHandler handler, Throwable t, Object extra);

    void onAfterDispatch(PropagatingHandler handler, Message msg, @OooOo00 Object extra);
}
