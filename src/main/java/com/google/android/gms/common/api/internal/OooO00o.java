/*
 * Abstract base keyed by a listener key fixed at construction; subclasses act on a client, report
 * the outcome through the given Boolean TaskCompletionSource, and may throw RemoteException.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

@com.google.android.gms.common.annotation.KeepForSdk
public abstract class OooO00o<A extends com.google.android.gms.common.api.Api.AnyClient, L> {
    private final ListenerHolder.ListenerKey<L> brabelix0Omegafitmegafito;
  
    @com.google.android.gms.common.annotation.KeepForSdk
    protected OooO00o(ListenerHolder.ListenerKey<L> listenerKey) {
      brabelix0Omegafitmegafito = listenerKey;
    }
  
    @com.google.android.gms.common.annotation.KeepForSdk
    public ListenerHolder.ListenerKey<L> brabelix0Omegafitmegafito() {
      return brabelix0Omegafitmegafito;
    }
  
    /**
     * The outcome goes through the completion source, not a return value.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    protected abstract void brabelixOmegafit00Oo(A client, com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskCompletionSource)
        throws RemoteException;
  }
