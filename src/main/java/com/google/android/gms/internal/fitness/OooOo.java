/*
 * Binder interface for a callback that receives a single DataReadResult and may throw
 * RemoteException.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataReadResult;

public interface OooOo extends IInterface {
    void omegafit0OoO(DataReadResult result) throws RemoteException;
}
