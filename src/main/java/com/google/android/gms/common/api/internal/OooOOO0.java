/*
 * Pairs an API key with a TaskCompletionSource of Boolean created along with the object; both
 * getters return the same instances each time, so completing the returned source completes the
 * task every holder sees.
 */
package com.google.android.gms.common.api.internal;

/** Holds an API key together with a task that completes with a Boolean. */
final class OooOOO0 {
    private final com.google.android.gms.tasks.TaskCompletionSource<Boolean> brabelixOmegafit00Oo =
        new com.google.android.gms.tasks.TaskCompletionSource<>();
    private final ApiKey<?> brabelix0Omegafitmegafito;
  
    public OooOOO0(ApiKey<?> apiKey) {
      this.brabelix0Omegafitmegafito = apiKey;
    }
  
    public final com.google.android.gms.tasks.TaskCompletionSource<Boolean> brabelix0Omegafitmegafito() {
      return brabelixOmegafit00Oo;
    }
  
    public final ApiKey<?> brabelixOmegafit00Oo() {
      return brabelix0Omegafitmegafito;
    }
  }
