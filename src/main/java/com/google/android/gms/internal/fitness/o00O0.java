/*
 * Call that sends one DataSet to the service. It keeps the data set and a flag from construction.
 * When run against a brabelixOmegafit0Oo_2 client, it wraps them with a new o0Omegafit0O callback
 * in a zzk request and passes that request to omegafit0o0O.
 */
package com.google.android.gms.internal.fitness;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.zzk;

final class o00O0 extends brabelixOmegafitoO0 {
    /**
     * Fixed at construction and placed unchanged in the zzk request each time the call runs.
     */
    private final DataSet brabelixOmegafitooo0;
    /**
     * Passed as the last argument of the zzk request, after the callback.
     */
    private final boolean brabelixO00O00oO;

    o00O0(oo00o api, com.google.android.gms.common.api.brabelixO00oOoOo_2 client, DataSet dataSet, boolean flag) {
        super(client);
        brabelixOmegafitooo0 = dataSet;
        brabelixO00O00oO = flag;
    }

    @Override
    protected final void brabelixOOmegafitOO(com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2 client)
            throws RemoteException {
        // Any client that is not a brabelixOmegafit0Oo_2 fails this cast with ClassCastException.
        com.google.android.gms.common.internal.brabelixOmegafit0O0o_2 serviceClient = (brabelixOmegafit0Oo_2) client;
        o0Omegafit0O callback = new o0Omegafit0O(this);
        ((omegafitmegafitO) serviceClient.OooO0oO()).omegafit0o0O(new zzk(brabelixOmegafitooo0, callback, brabelixO00O00oO));
    }
}
