package com.google.android.gms.tasks;

/**
 * Keeps only the holder reference and calls through it on each invocation.
 */
final class OooOOO implements brabelixOmegafit0Oo_2 {
  private final brabelixOmegafito0 brabelix0Omegafitmegafito;

  OooOOO(brabelixOmegafito0 holder) {
    this.brabelix0Omegafitmegafito = holder;
  }

  @Override
  public final void brabelix0Omegafitmegafito() {
    this.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito.brabelixOoOO0o0();
  }
}
