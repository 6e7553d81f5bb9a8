/*
 * Remote call that starts a BLE scan for a list of data types with a timeout. The base class
 * receives the scan callback holder. The separate status holder is wrapped into a request object
 * only when the call runs, while the task completion source becomes the result callback. Running
 * it requires the base client to be the fitness client type, whose service interface receives the
 * combined StartBleScanRequest.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.os.RemoteException;

import com.google.android.gms.fitness.request.OooOo00;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.internal.fitness.o0O0OOOo;
import com.google.android.gms.internal.fitness.o0Omegafit0O;
import com.google.android.gms.internal.fitness.o0Oo0oo;

import java.util.List;

/**
 * Starts a BLE scan on the remote service. The task completes through the callback built in
 * brabelixOmegafit00o.
 */
final class megafito00O0oO0 extends com.google.android.gms.common.api.internal.brabelixO00o0ooo {
    private final com.google.android.gms.common.api.internal.brabelixOmegafito0 holder;
    /**
     * A raw list reference stored without copying or checking and forwarded into the request as
     * given.
     */
    private final List dataTypes;
    /**
     * Forwarded unchanged to StartBleScanRequest; no range check is made here.
     */
    private final int timeoutSecs;

    megafito00O0oO0(brabelixOmegafit00Oo_2 liteClient, com.google.android.gms.common.api.internal.brabelixOmegafito0 bleScanCallback,
                            com.google.android.gms.common.api.internal.brabelixOmegafito0 statusHolder,
                            List dataTypes,
                            int timeoutSecs) {
        super(bleScanCallback);
        this.holder = statusHolder;
        this.dataTypes = dataTypes;
        this.timeoutSecs = timeoutSecs;
    }

    @Override
    protected final void brabelixOmegafit00o(com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2 baseClient,
            com.google.android.gms.tasks.brabelixOmegafito0 taskCompletionSource)
            throws RemoteException {
        // A base client of any other type throws ClassCastException before any remote call is
        // made.
        o0O0OOOo client = (o0O0OOOo) baseClient;

        // Wraps the listener holder and the task source, then starts the BLE scan on the remote service
        com.google.android.gms.fitness.request.brabelixOmegafit00o_2 request =
                OooOo00.brabelixOmegafit00oo().brabelix0Omegafitmegafito(holder);
        o0Omegafit0O callback = o0Omegafit0O.brabelixO00o0ooo(taskCompletionSource);
        ((o0Oo0oo) client.OooO0oO()).omegafitoo0O(
                new StartBleScanRequest(dataTypes, request, timeoutSecs, callback));
    }
}
