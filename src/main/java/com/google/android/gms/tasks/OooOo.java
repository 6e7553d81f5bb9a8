/*
 * Runs the callable and stores its return value as the completion source's result, or any
 * Exception it throws as that source's exception.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

final class OooOo implements Runnable {
  private final TaskImpl o00O0OOo;
  private final Callable o00O0Oo0;

  OooOo(TaskImpl completionSource, Callable callable) {
    this.o00O0OOo = completionSource;
    this.o00O0Oo0 = callable;
  }

  @Override
  public final void run() {
    try {
      this.o00O0OOo.setResult(this.o00O0Oo0.call());
    } catch (Exception e) {
      this.o00O0OOo.setException(e);
    }
  }
}
