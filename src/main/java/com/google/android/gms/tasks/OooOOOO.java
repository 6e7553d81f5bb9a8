package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;

/** An executor that runs the runnable directly in the current thread. */
final class OooOOOO implements Executor {
  @Override
  public final void execute(@NonNull Runnable runnable) {
    // Runs synchronously, so work executes on the calling thread and its exceptions reach the
    // caller of execute().
    runnable.run();
  }
}
