package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

@com.google.android.gms.common.annotation.brabelix0Omegafitmegafito_2
public abstract class OooO00o<A extends com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2, L> {
    private final brabelixOmegafito0.brabelix0Omegafitmegafito_2<L> brabelix0Omegafitmegafito;
  
    @com.google.android.gms.common.annotation.brabelix0Omegafitmegafito_2
    protected OooO00o(brabelixOmegafito0.brabelix0Omegafitmegafito_2<L> listenerKey) {
      brabelix0Omegafitmegafito = listenerKey;
    }
  
    @com.google.android.gms.common.annotation.brabelix0Omegafitmegafito_2
    public brabelixOmegafito0.brabelix0Omegafitmegafito_2<L> brabelix0Omegafitmegafito() {
      return brabelix0Omegafitmegafito;
    }
  
    @com.google.android.gms.common.annotation.brabelix0Omegafitmegafito_2
    protected abstract void brabelixOmegafit00Oo(A client, com.google.android.gms.tasks.brabelixOmegafito0<Boolean> taskCompletionSource)
        throws RemoteException;
  }
