/*
 * Base for API calls that run against an OooO0O0 client. It passes OooO0O0.OooOO0 to the
 * superclass together with the client.
 */
package com.google.android.gms.internal.fitness;

abstract class OooOO0<R extends com.google.android.gms.common.api.brabelixO00o0ooo>
        extends com.google.android.gms.common.api.internal.brabelixOmegafit00o_2.brabelix0Omegafitmegafito_2<R, OooO0O0> {
    public OooOO0(com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        super(OooO0O0.OooOO0, client);
    }
}
