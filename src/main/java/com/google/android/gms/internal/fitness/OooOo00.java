/*
 * Sending proxy for the daily-total callback. omegafitOO takes a parcel prepared by the base
 * class, writes the result into it and sends it as transaction code 1, which is the code OooOOOO
 * decodes.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DailyTotalResult;

public final class OooOo00 extends brabelix0Omegafitmegafito_2 implements OooOOO {
    OooOo00(IBinder binder) {
        super(binder, "com.google.android.gms.fitness.internal.IDailyTotalCallback");
    }

    @Override
    public final void omegafitOO(DailyTotalResult result) throws RemoteException {
        Parcel parcel = brabelix0Omegafitmegafito();
        omegafit00.brabelixOmegafit00Oo(parcel, result);
        // Code 1 must stay in step with the dispatch in OooOOOO, or the receiver will report the
        // call as not handled.
        brabelixO00o0ooo(1, parcel);
    }
}
