/*
 * Forwards a task's failure to a single failure listener on a chosen executor, ignoring successful
 * and cancelled tasks; clearing the listener under the lock detaches it.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import androidx.annotation.NonNull;

/**
 * Listens for the completion of a Task and triggers the handler if it failed. Cancelled tasks
 * are not reported.
 */
final class OooO00o<TResult> implements OooOO0O<TResult> {

  final Object brabelixOmegafit00Oo = new Object();
  private final Executor brabelix0Omegafitmegafito;

  @GuardedBy("mLock")
  OnFailureListener caldaNix;

  public OooO00o(
      @NonNull Executor executor, @NonNull OnFailureListener listener) {
    this.brabelix0Omegafitmegafito = executor;
    this.caldaNix = listener;
  }

  @Override
  public final void cancel() {
    synchronized (brabelixOmegafit00Oo) {
      caldaNix = null;
    }
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task) {
    // A task that is neither successful nor cancelled counts as failed.
    if (!task.isSuccessful() && !task.isCanceled()) {
      // This check is only an early exit: the lock is released before scheduling, and the runnable
      // checks again, so a removal made in between still wins.
      synchronized (brabelixOmegafit00Oo) {
        if (caldaNix == null) {
          return;
        }
      }

      brabelix0Omegafitmegafito.execute(new OooO0O0(this,task));
    }
  }
}
