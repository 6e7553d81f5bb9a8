/*
 * Completion listener that removes its task completion source from the registry's task map once
 * the task finishes, whatever the outcome; OooO does the same for pending results.
 */
package com.google.android.gms.common.api.internal;

final class OooOO0 implements com.google.android.gms.tasks.brabelixOmegafit0O0o_2 {
    private final OooO0o brabelixOmegafit00Oo;
    private final com.google.android.gms.tasks.brabelixOmegafito0 brabelix0Omegafitmegafito;
  
    OooOO0(
      OooO0o registry, com.google.android.gms.tasks.brabelixOmegafito0 taskCompletionSource) {
      brabelixOmegafit00Oo = registry;
      brabelix0Omegafitmegafito = taskCompletionSource;
    }
  
    @Override
    public final void onComplete(@androidx.annotation.OooOOOO com.google.android.gms.tasks.brabelixOmegafitOoOO task) {
      brabelixOmegafit00Oo.brabelixOmegafit00Oo.remove(brabelix0Omegafitmegafito);
    }
  }
