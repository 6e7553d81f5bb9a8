/*
 * Runs the continuation on the source task's result and routes the outcome to the chaining
 * listener. Thrown exceptions become failures, a cancellation becomes a cancel, and a non-null
 * returned task gets that listener registered for its outcome.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;

final class OooOO0 implements Runnable {
  private final OooO o00O0Oo0;
  private final Task o00O0OOo;

  OooOO0(OooO listener, Task task) {
    this.o00O0Oo0 = listener;
    this.o00O0OOo = task;
  }

  @Override
  public final void run() {
    Task then;
    try {
      then = o00O0Oo0.brabelixOmegafit00Oo.then(o00O0OOo.getResult());
    } catch (RuntimeExecutionException e) {
      // The cause is unwrapped when it is an Exception; otherwise, including when it is null, the
      // wrapper itself is reported.
      if (e.getCause() instanceof Exception) {
        o00O0Oo0.onFailure((Exception) e.getCause());
      } else {
        o00O0Oo0.onFailure(e);
      }
      return;
    } catch (CancellationException e) {
      o00O0Oo0.onCanceled();
      return;
    } catch (Exception e) {
      o00O0Oo0.onFailure(e);
      return;
    }

    if (then == null) {
      o00O0Oo0.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    then.addOnSuccessListener(TaskExecutors.DIRECT, o00O0Oo0);
    then.addOnFailureListener(TaskExecutors.DIRECT, o00O0Oo0);
    then.addOnCanceledListener(TaskExecutors.DIRECT, o00O0Oo0);
  }
}
