/*
 * Forwards a successful task's result to a single success listener on a chosen executor; clearing
 * the listener under the lock detaches it.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import androidx.annotation.NonNull;

/**
 * Listens for the completion of a Task and triggers the handler if it completed successfully.
 */
final class OooO0OO<TResult> implements OooOO0O<TResult> {

  final Object brabelixOmegafit00Oo = new Object();
  private final Executor brabelix0Omegafitmegafito;

  @GuardedBy("mLock")
  OnSuccessListener<? super TResult> caldaNix;

  public OooO0OO(
      @NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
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
    // Failed and cancelled tasks are ignored entirely.
    if (task.isSuccessful()) {
      // This check is only an early exit: the lock is released before scheduling, and the runnable
      // checks again, so a removal made in between still wins.
      synchronized (brabelixOmegafit00Oo) {
        if (caldaNix == null) {
          return;
        }
      }

      brabelix0Omegafitmegafito.execute(new OooO0o(this, task));
    }
  }
}
