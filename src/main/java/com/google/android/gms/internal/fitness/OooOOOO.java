/*
 * Receiving stub for the daily-total callback. It registers under the callback descriptor, decodes
 * transaction code 1 into a DailyTotalResult and hands it to omegafitOO. The static helper turns
 * an IBinder into an OooOOO: it reuses a same-process object registered under the descriptor and
 * otherwise wraps the binder in the OooOo00 proxy.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DailyTotalResult;

public abstract class OooOOOO extends OooO0o implements OooOOO {
    public OooOOOO() {
        super("com.google.android.gms.fitness.internal.IDailyTotalCallback");
    }

    public static OooOOO brabelixOmegafit0OoO(IBinder binder) {
        // A null binder yields null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IDailyTotalCallback");
        // Finding an object here means the binder lives in this process, so calls skip parceling.
        if (localInterface instanceof OooOOO) {
            return (OooOOO) localInterface;
        }
        return new OooOo00(binder);
    }

    @Override
    protected final boolean brabelix0Omegafitmegafito(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            omegafitOO(omegafit00.brabelix0Omegafitmegafito(data, DailyTotalResult.CREATOR));
            return true;
        }
        // Any code other than 1 is reported as not handled.
        return false;
    }
}
