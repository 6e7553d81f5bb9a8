package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

/** Callback for removing a result from its registry. */
final class OooO implements com.google.android.gms.common.api.brabelixOmegafitOoOO.brabelix0Omegafitmegafito_2 {
    private final OooO0o brabelixOmegafit00Oo;
    private final BasePendingResult<?> brabelix0Omegafitmegafito;

    OooO(OooO0o registry, BasePendingResult<?> result) {
      brabelixOmegafit00Oo = registry;
      brabelix0Omegafitmegafito = result;
    }
  
    /**
     * Handle call back from the base pending result. Remove result from the registry.
     * @param status status of the result
     */
    @Override
    public final void brabelix0Omegafitmegafito(Status status) {
      // Drops this result from the registry once it reports a status, whatever that status is, so
      // later bulk failure passes no longer touch it.
      brabelixOmegafit00Oo.brabelix0Omegafitmegafito.remove(brabelix0Omegafitmegafito);
    }
  }
