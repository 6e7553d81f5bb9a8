/*
 * Base for calls whose result is a bare Status. When a failure result is needed, the given status
 * is checked and then returned as the result itself.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;

abstract class OooO00o extends brabelixOo0OoO0 {
    OooO00o(com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        super(client);
    }

    protected Status OooO00o(Status status) {
        com.google.android.gms.common.internal.OooO0o.brabelix0Omegafitmegafito(!status.OooOOO0());
        return status;
    }

    @Override
    protected com.google.android.gms.common.api.brabelixO00o0ooo brabelixOmegafit0oOo(Status status) {
        // Routes the framework hook through the overridable OooO00o, so a subclass changes the
        // failure result in one place.
        return OooO00o(status);
    }
}
