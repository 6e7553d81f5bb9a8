/*
 * Chains a success continuation onto a task. When the source task completes, the continuation runs
 * on the given executor. The task it returns is then watched by this same object, whose success,
 * failure and cancel callbacks copy that task's outcome into the completion source.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;

/**
 * Listens for the completion of a Task and runs a SuccessContinuation on its result
 * on a specified executor.
 */
final class OooO<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, OooOO0O<TResult> {

  private final Executor brabelix0Omegafitmegafito;
  final SuccessContinuation<TResult, TContinuationResult> brabelixOmegafit00Oo;
  private final TaskImpl<TContinuationResult> caldaNix;

  public OooO(
      @NonNull Executor executor,
      @NonNull SuccessContinuation<TResult, TContinuationResult> continuation,
      @NonNull TaskImpl<TContinuationResult> completionSource) {
    this.brabelix0Omegafitmegafito = executor;
    this.brabelixOmegafit00Oo = continuation;
    this.caldaNix = completionSource;
  }

  @Override
  public final void cancel() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onCanceled() {
    caldaNix.trySetCanceled();
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    caldaNix.setException(e);
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task) {
    // Only schedules the work here; the continuation call and its error handling run inside the
    // runnable, on the executor's thread.
    brabelix0Omegafitmegafito.execute(new OooOO0(this, task));
  }

  @Override
  public final void onSuccess(TContinuationResult o) {
    caldaNix.setResult(o);
  }
}
