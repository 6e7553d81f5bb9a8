/*
 * Base binder stub. It registers itself under a descriptor, and onTransact checks that user-range
 * transactions carry that descriptor before forwarding them to an overridable dispatch method,
 * which handles nothing by default.
 */
package com.google.android.gms.internal.fitness;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class OooO0o extends Binder implements IInterface {
    private static o00Omegafit0 brabelixOmegafit0OoO;

    protected OooO0o(String descriptor) {
        // attachInterface makes queryLocalInterface with the same descriptor return this object,
        // so callers in the same process can use it directly instead of a proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        // Codes above the user range go to the system handler; others must match the descriptor.
        if (code > 16777215) {
            onTransact = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the token at the head of the parcel
            // does not match this stub's descriptor, so mismatched calls never reach dispatch.
            data.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        }
        if (onTransact) {
            return true;
        }
        // This line is reached for every user-range code and for any system code that the Binder
        // superclass did not handle.
        return brabelix0Omegafitmegafito(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean brabelix0Omegafitmegafito(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Subclasses override this to decode their own codes, and they return false for any code
        // they do not handle.
        return false;
    }
}
