/*
 * Factory that the API framework calls to create this API's client. caldaNix builds an OooO0O0
 * from the context, looper, settings and both connection callbacks, and it passes nothing from the
 * options argument to that constructor.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

final class OooOO0O extends com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito_3 {
    @Override
    public final com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit0OOo_2 caldaNix(Context context,
            Looper looper, com.google.android.gms.common.internal.brabelixOmegafit0OOo_2 settings, Object options,
            com.google.android.gms.common.api.brabelixO00oOoOo_2.brabelixOmegafit00Oo_2 connectionCallbacks,
            com.google.android.gms.common.api.brabelixO00oOoOo_2.caldaNix_2 connectionListener) {
        return new OooO0O0(context, looper, settings, connectionCallbacks, connectionListener);
    }
}
