/*
 * Receiving stub for the data-read callback. It registers under the callback descriptor, decodes
 * transaction code 1 into a DataReadResult and hands it to omegafit0OoO. The static helper turns
 * an IBinder into an OooOo, reusing a same-process object when one is registered and otherwise
 * wrapping the binder in the Oooo0 proxy.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataReadResult;

public abstract class Oooomegafit extends OooO0o implements OooOo {
    public Oooomegafit() {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    public static OooOo brabelixOmegafit0OoO(IBinder binder) {
        if (binder == null) {
            // A null binder yields null rather than a proxy.
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataReadCallback");
        if (localInterface instanceof OooOo) {
            return (OooOo) localInterface;
        }
        return new Oooo0(binder);
    }

    @Override
    protected final boolean brabelix0Omegafitmegafito(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            omegafit0OoO(omegafit00.brabelix0Omegafitmegafito(data, DataReadResult.CREATOR));
            return true;
        }
        // Any code other than 1 is left unhandled.
        return false;
    }
}
