/*
 * Call whose request carries nothing but a callback. When run against an o0O0oo00 client, it wraps
 * a new o0Omegafit0O built with this call in a zzaa request and passes that request to oo00o on
 * the client's oo0o0Oo interface.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzaa;

final class o00O00 extends com.google.android.gms.internal.fitness.brabelixOmegafit00Oo_2 {
    o00O00(o00oOoo api, com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        super(client);
    }

    @Override
    protected final void brabelixOOmegafitOO(com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2 client)
            throws RemoteException {
        // The cast throws ClassCastException for any other client type, so nothing is sent in that
        // case.
        com.google.android.gms.common.internal.brabelixOmegafit0O0o_2 serviceClient = (o0O0oo00) client;
        o0Omegafit0O callback = new o0Omegafit0O(this);
        ((oo0o0Oo) serviceClient.OooO0oO()).oo00o(new zzaa(callback));
    }
}
