/*
 * Sending proxy for the data-read callback. omegafit0OoO writes the result into a parcel prepared
 * by the base class and sends it as transaction code 1, which Oooomegafit decodes.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataReadResult;

public final class Oooo0 extends brabelix0Omegafitmegafito_2 implements OooOo {
    Oooo0(IBinder binder) {
        super(binder, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    @Override
    public final void omegafit0OoO(DataReadResult result) throws RemoteException {
        Parcel parcel = brabelix0Omegafitmegafito();
        omegafit00.brabelixOmegafit00Oo(parcel, result);
        // Code 1 must match the dispatch in Oooomegafit.
        brabelixO00o0ooo(1, parcel);
    }
}
