// Stand-in for Play services' Task implementation: holds the outcome and tells queued listeners once it is set.
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final OooOOO0<TResult> listeners = new OooOOO0<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
            return getResult();
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return enqueue(new OooO0OO<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return enqueue(new OooO00o<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(final Executor executor, final OnCanceledListener listener) {
        return enqueue(new OooOO0O<TResult>() {
            @Override
            public void cancel() {
            }

            @Override
            public void onComplete(Task<TResult> task) {
                if (task.isCanceled()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCanceled();
                        }
                    });
                }
            }
        });
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        enqueue(new OooO<>(executor, continuation, next));
        return next;
    }

    void setResult(TResult value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        listeners.brabelix0Omegafitmegafito(this);
    }

    void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listeners.brabelix0Omegafitmegafito(this);
    }

    boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            canceled = true;
        }
        listeners.brabelix0Omegafitmegafito(this);
        return true;
    }

    private Task<TResult> enqueue(OooOO0O<TResult> listener) {
        listeners.brabelixOmegafit00Oo(listener);
        synchronized (lock) {
            if (!complete) return this;
        }
        listeners.brabelix0Omegafitmegafito(this);
        return this;
    }
}
