/*
 * Binder interface for a callback that receives a single DailyTotalResult and may throw
 * RemoteException.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DailyTotalResult;

public interface OooOOO extends IInterface {
    void omegafitOO(DailyTotalResult result) throws RemoteException;
}
