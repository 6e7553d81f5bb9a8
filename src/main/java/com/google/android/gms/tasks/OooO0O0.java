/*
 * Delivers the failed task's exception to the listener while holding the forwarder's lock, and
 * skips delivery if the listener was cleared after scheduling.
 */
package com.google.android.gms.tasks;

final class OooO0O0 implements Runnable {
  private final OooO00o o00O0Oo0;
  private final Task o00O0OOo;

  OooO0O0(OooO00o forwarder, Task task) {
    this.o00O0Oo0 = forwarder;
    this.o00O0OOo = task;
  }

  @Override
  public final void run() {
    synchronized (o00O0Oo0.brabelixOmegafit00Oo) {
      if (o00O0Oo0.caldaNix != null) {
        o00O0Oo0.caldaNix.onFailure(o00O0OOo.getException());
      }
    }
  }
}
