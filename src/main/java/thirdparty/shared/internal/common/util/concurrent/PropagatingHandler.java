/*
 * A Handler that reports each message to one shared propagator when it is sent and around its
 * dispatch. sendMessageAtTime calls onEnqueue before queueing; dispatchMessage calls
 * onBeforeDispatch, runs dispatchMessageTraced, then calls onAfterDispatch, calling onException
 * first if dispatch throws. With no propagator set, messages pass through without callbacks.
 */
package thirdparty.shared.internal.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;

public class PropagatingHandler extends Handler {
    /**
     * Static, so every instance shares one propagator; null turns the callbacks off.
     */
    private static MessagePropagator propagator;

    public PropagatingHandler() {
    }

    public PropagatingHandler(Looper looper) {
        super(looper);
    }

    public PropagatingHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    private void prepare(Message msg, long delay) {
        // Read once into a local, so the same propagator handles the whole call.
        MessagePropagator propagator2 = propagator;
        if (propagator2 != null) {
            propagator2.onEnqueue(this, msg, delay);
        }
    }

    @Override
    public final void dispatchMessage(Message msg) {
        MessagePropagator propagator2 = propagator;
        if (propagator2 != null) {
            Object onBeforeDispatch = propagator2.onBeforeDispatch(this, msg);
            try {
                dispatchMessageTraced(msg);
            } catch (Throwable exception) {
                try {
                    propagator2.onException(this, exception, onBeforeDispatch);
                    // The exception is rethrown after it is reported, and the finally still calls
                    // onAfterDispatch.
                    throw exception;
                } finally {
                    propagator2.onAfterDispatch(this, msg, onBeforeDispatch);
                }
            }
            // Reached only on a normal return, so onAfterDispatch runs exactly once on either
            // path.
            propagator2.onAfterDispatch(this, msg, onBeforeDispatch);
        } else {
            dispatchMessageTraced(msg);
        }
    }

    @CallSuper
    protected void dispatchMessageTraced(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // uptimeMillis is passed as the delay argument of onEnqueue.
        prepare(msg, uptimeMillis);
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
