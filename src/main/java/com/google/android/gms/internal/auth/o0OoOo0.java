/*
 * Base implementation of the account-transfer callbacks in which all seven methods throw
 * UnsupportedOperationException. OooOO0o, OooOooO and o00O are final, so they throw in every
 * subclass. A subclass can give behaviour only to the four non-final methods.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzl;
import com.google.android.gms.auth.api.accounttransfer.zzt;
import com.google.android.gms.common.api.Status;

public class o0OoOo0 extends o00oO0o {
    @Override
    public final void OooOO0o(Status status, zzt response) {
        // Because this method is final, a code 2 transaction that reaches a subclass of this class
        // always ends in this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void OooOooO(Status status, zzl response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void brabelixOmegafitooo0(byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o00O(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void o00OO0o0(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void omegafit0(DeviceMetaData data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd() {
        throw new UnsupportedOperationException();
    }
}
