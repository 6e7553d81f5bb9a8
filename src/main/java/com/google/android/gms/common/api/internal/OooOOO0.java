package com.google.android.gms.common.api.internal;

/** Holds an API key together with a task that completes with a Boolean. */
final class OooOOO0 {
    /**
     * Each holder creates its own source at construction. It is never shared or replaced, and the
     * getter always returns this same instance.
     */
    private final com.google.android.gms.tasks.brabelixOmegafito0<Boolean> brabelixOmegafit00Oo =
        new com.google.android.gms.tasks.brabelixOmegafito0<>();
    private final o00OO0O0<?> brabelix0Omegafitmegafito;
  
    public OooOOO0(o00OO0O0<?> apiKey) {
      this.brabelix0Omegafitmegafito = apiKey;
    }
  
    public final com.google.android.gms.tasks.brabelixOmegafito0<Boolean> brabelix0Omegafitmegafito() {
      return brabelixOmegafit00Oo;
    }
  
    public final o00OO0O0<?> brabelixOmegafit00Oo() {
      return brabelix0Omegafitmegafito;
    }
  }
