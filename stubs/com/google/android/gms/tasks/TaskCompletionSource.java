// Stand-in for Play services' TaskCompletionSource: makes a Task and sets its outcome.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        token.onCanceledRequested(new OooOOO(this));
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
