/*
 * Receiving stub for the account-transfer callbacks. The dispatch method switches on the
 * transaction code, unpacks that code's arguments from the parcel and calls the matching abstract
 * callback from oomegafito, with codes 1 to 7 each mapped to one callback. Any other code returns
 * false, so the transaction counts as not handled.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzl;
import com.google.android.gms.auth.api.accounttransfer.zzt;
import com.google.android.gms.common.api.Status;

public abstract class o00oO0o extends brabelixOo0OoO0 implements oomegafito {
    public o00oO0o() {
        // This descriptor names the interface the stub answers for and must match what senders
        // write.
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    @Override
    protected final boolean brabelix0Omegafitmegafito(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Arguments are read in the order the sender wrote them: for codes 2 and 3 the Status
        // comes before the zzt or zzl.
        switch (code) {
            case 1:
                o00O(brabelixOoOO0o0.brabelixOmegafit00Oo(data, Status.CREATOR));
                break;
            case 2:
                OooOO0o(brabelixOoOO0o0.brabelixOmegafit00Oo(data, Status.CREATOR),
                        brabelixOoOO0o0.brabelixOmegafit00Oo(data, zzt.CREATOR));
                break;
            case 3:
                OooOooO(brabelixOoOO0o0.brabelixOmegafit00Oo(data, Status.CREATOR),
                        brabelixOoOO0o0.brabelixOmegafit00Oo(data, zzl.CREATOR));
                break;
            case 4:
                // Code 4 carries no arguments, so nothing is read from the parcel.
                zzd();
                break;
            case 5:
                o00OO0o0(brabelixOoOO0o0.brabelixOmegafit00Oo(data, Status.CREATOR));
                break;
            case 6:
                // The payload is a raw byte array and is read without a creator.
                brabelixOmegafitooo0(data.createByteArray());
                break;
            case 7:
                omegafit0(brabelixOoOO0o0.brabelixOmegafit00Oo(data, DeviceMetaData.CREATOR));
                break;
            default:
                // Every handled code breaks to the final return true; only unknown codes reach
                // this false.
                return false;
        }
        return true;
    }
}
