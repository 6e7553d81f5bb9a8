/*
 * Passes the task's result to the success listener while holding the forwarder's lock, and skips
 * delivery if the listener was cleared after scheduling.
 */
package com.google.android.gms.tasks;

final class OooO0o implements Runnable {
  private final OooO0OO o00O0Oo0;
  private final Task o00O0OOo;

  OooO0o(OooO0OO forwarder, Task task) {
    this.o00O0Oo0 = forwarder;
    this.o00O0OOo = task;
  }

  @Override
  public final void run() {
    synchronized (o00O0Oo0.brabelixOmegafit00Oo) {
      if (o00O0Oo0.caldaNix != null) {
        o00O0Oo0.caldaNix.onSuccess(o00O0OOo.getResult());
      }
    }
  }
}
