/*
 * Base for OooOO0 calls whose failure result is the Status itself, returned only after
 * !status.OooOOO0() has been passed to a check helper.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;

abstract class OooOOO0 extends OooOO0 {
    OooOOO0(com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        super(client);
    }

    @Override
    protected com.google.android.gms.common.api.brabelixO00o0ooo brabelixOmegafit0oOo(Status status) {
        com.google.android.gms.common.internal.OooO0o.brabelix0Omegafitmegafito(!status.OooOOO0());
        return status;
    }
}
