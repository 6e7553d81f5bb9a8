package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * A queued completion listener; cancel() may throw where removal is unsupported.
 */
interface OooOO0O<TResult> {
  /** Removes the listener. */
  void cancel();

  /** Handles completion of the underlying {@link Task}. */
  void onComplete(@NonNull Task<TResult> task);
}
