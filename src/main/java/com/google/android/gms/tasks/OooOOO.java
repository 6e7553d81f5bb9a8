/*
 * Cancels the holder's task via trySetCanceled when the cancellation token this listener is
 * registered on fires.
 */
package com.google.android.gms.tasks;

final class OooOOO implements OnTokenCanceledListener {
  private final TaskCompletionSource brabelix0Omegafitmegafito;

  OooOOO(TaskCompletionSource holder) {
    this.brabelix0Omegafitmegafito = holder;
  }

  @Override
  public final void onCanceled() {
    this.brabelix0Omegafitmegafito.task.trySetCanceled();
  }
}
