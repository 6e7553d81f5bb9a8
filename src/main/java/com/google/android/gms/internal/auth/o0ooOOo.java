/*
 * Binder interface for account-transfer requests. Each of its five methods takes an oomegafito
 * callbacks object and one request type (zzv, zzaf, zzab, zzah or zzad), and each may throw
 * RemoteException.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.RemoteException;

public interface o0ooOOo extends IInterface {
    void Oooo0oo(oomegafito callbacks, zzv request) throws RemoteException;

    void o00Omegafit0(oomegafito callbacks, zzaf request) throws RemoteException;

    void o00oO0O(oomegafito callbacks, zzab request) throws RemoteException;

    void oOooo0o(oomegafito callbacks, zzah request) throws RemoteException;

    void omegafitOOo0(oomegafito callbacks, zzad request) throws RemoteException;
}
