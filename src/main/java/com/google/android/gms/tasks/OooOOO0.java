/*
 * Keeps a lazily created FIFO queue of completion listeners and hands each one the finished task,
 * removing each listener as it is dispatched.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

import androidx.annotation.NonNull;

final class OooOOO0<TResult> {

  private final Object brabelix0Omegafitmegafito = new Object();

  @GuardedBy("mLock")
  private Queue<OooOO0O<TResult>> brabelixOmegafit00Oo;

  @GuardedBy("mLock")
  private boolean caldaNix;

  /** Drains the queue; only one caller dispatches at a time. */
  public final void brabelix0Omegafitmegafito(@NonNull Task<TResult> task) {

    OooOO0O<TResult> listener = null;

    synchronized (brabelix0Omegafitmegafito) {
      // Returns when nothing was ever queued.
      if (brabelixOmegafit00Oo == null || caldaNix) {
        return;
      }

      // While this flag is set, a concurrent call returns at once; the active loop also delivers
      // anything queued meanwhile.
      caldaNix = true;
    }

    while (true) {
      synchronized (brabelix0Omegafitmegafito) {
        listener = brabelixOmegafit00Oo.poll();
        if (listener == null) {
          caldaNix = false;
          return;
        }
      }

      // Called outside the lock, so other threads can add listeners while it runs; this loop then
      // picks those up.
      listener.onComplete(task);
    }
  }

  public final void brabelixOmegafit00Oo(@NonNull OooOO0O<TResult> listener) {
    synchronized (brabelix0Omegafitmegafito) {
      if (brabelixOmegafit00Oo == null) {
        brabelixOmegafit00Oo = new ArrayDeque<>();
      }
      brabelixOmegafit00Oo.add(listener);
    }
  }
}
