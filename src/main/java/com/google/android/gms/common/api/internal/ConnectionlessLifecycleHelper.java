/*
 * Attaches API keys and a connector object to the lifecycle fragment of an activity, keeping one
 * helper per fragment under the tag "ConnectionlessLifecycleHelper". The static entry point looks
 * the helper up, builds it if absent, sets the connector, adds the key and passes the helper to
 * the connector. Two lifecycle overrides pass the helper again only while keys exist, a third
 * passes it to another connector method, and two other hooks forward straight to the connector.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionlessLifecycleHelper extends o00OO {
    private brabelixOmegafit0Oo0_2 o00O0o00;
    
    private final brabelixOmegafit00Oo.brabelixOmegafit00oo.caldaNix_2<o00OO0O0<?>> o00O0Ooo = new brabelixOmegafit00Oo.brabelixOmegafit00oo.caldaNix_2<>();
    
    private ConnectionlessLifecycleHelper(brabelixOmegafitOoOO lifecycleFragment) {
        super(lifecycleFragment);
        // The tag here is the same string looked up in brabelixOmegafitoOoO, so keep the two
        // identical.
        o00O0OOo.OooOOOO("ConnectionlessLifecycleHelper", this);
    }
    
    /**
     * Hands this helper to the manager if any API keys are registered.
     */
    private final void brabelixO00O00oO() {
        if (!o00O0Ooo.isEmpty()) {
            o00O0o00.brabelixOmegafit0oOo(this);
        }
    }

    public static void brabelixOmegafitoOoO(Activity activity, brabelixOmegafit0Oo0_2 connector, o00OO0O0<?> apiKey) {
        brabelixOmegafitOoOO fragment = LifecycleCallback.caldaNix(activity);
        ConnectionlessLifecycleHelper callback =
                fragment.o0OOO0o("ConnectionlessLifecycleHelper",
                        ConnectionlessLifecycleHelper.class);

        if (callback == null) {
            callback = new ConnectionlessLifecycleHelper(fragment);
        }

        // Reassigned on every call, so the last connector wins while keys from all calls
        // accumulate.
        callback.o00O0o00 = connector;

        com.google.android.gms.common.internal.OooO0o.brabelixOmegafit0oOo(apiKey, "ApiKey cannot be null");
        callback.o00O0Ooo.add(apiKey);
        connector.brabelixOmegafit0oOo(callback);
    }

    @Override 
    public void brabelixOmegafit0Oo0() {
        super.brabelixOmegafit0Oo0();
        brabelixO00O00oO();
    }

    @Override 
    public void brabelixOmegafit0OoO() {
        super.brabelixOmegafit0OoO();
        brabelixO00O00oO();
    }

    @Override 
    public void brabelixOmegafit0oOo() {
        super.brabelixOmegafit0oOo();
        o00O0o00.brabelixOmegafito0(this);
    }

    @Override
    protected final void brabelixOmegafitOOo(ConnectionResult result, int apiAvailabilityCode) {
        o00O0o00.brabelixOmegafit0OOo(result, apiAvailabilityCode);
    }

    @Override
    protected final void brabelixOmegafito0() {
        o00O0o00.OooO0O0();
    }

    final brabelixOmegafit00Oo.brabelixOmegafit00oo.caldaNix_2<o00OO0O0<?>> brabelixOmegafitooo0() {
        return o00O0Ooo;
    }
}
