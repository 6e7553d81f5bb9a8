/*
 * Call whose result type is BleDevicesResult. When run, it sends a zzah request that wraps a new
 * o0O0ooO callback built with this call, and when a failure result is needed it builds one through
 * BleDevicesResult.OooO00o.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.zzah;
import com.google.android.gms.fitness.result.BleDevicesResult;

final class o00 extends o0O0o00O {
    o00(omegafitO0Oo api, com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        super(client);
    }

    @Override
    protected final void brabelixOOmegafitOO(com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2 client)
            throws RemoteException {
        // The client must be an o0O0OOOo; any other type fails here with ClassCastException before
        // anything is sent.
        com.google.android.gms.common.internal.brabelixOmegafit0O0o_2 serviceClient = (o0O0OOOo) client;
        o0O0ooO callback = new o0O0ooO(this);
        ((o0Oo0oo) serviceClient.OooO0oO()).o0oOO(new zzah(callback));
    }

    @Override
    protected final com.google.android.gms.common.api.brabelixO00o0ooo brabelixOmegafit0oOo(Status status) {
        // The failure result is a BleDevicesResult made from the status, not the bare Status.
        return BleDevicesResult.OooO00o(status);
    }
}
