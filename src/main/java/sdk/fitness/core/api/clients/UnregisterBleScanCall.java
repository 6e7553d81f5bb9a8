/*
 * Runs the unregister half of a BLE scan registration made by BleClient.startBleScan. It is built
 * from the holder's listener key and the holder itself. When run, it looks up the scan callback
 * stored for that holder and either completes with false or sends a zzbh stop request to the
 * fitness service.
 */
package sdk.fitness.core.api.clients;

import android.os.RemoteException;

import com.google.android.gms.fitness.request.OooOo00;
import com.google.android.gms.fitness.request.zzbh;
import com.google.android.gms.internal.fitness.o0O0OOOo;
import com.google.android.gms.internal.fitness.o0Omegafit0O;
import com.google.android.gms.internal.fitness.o0Oo0oo;

final class UnregisterBleScanCall extends com.google.android.gms.common.api.internal.OooO00o {
    /**
     * This is the same holder given to the start call; it is used here to find the callback stored
     * for the scan.
     */
    private final com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder;

    UnregisterBleScanCall(BleClient client, com.google.android.gms.common.api.internal.brabelixOmegafito0.brabelix0Omegafitmegafito_2 listenerKey, com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder) {
        super(listenerKey);
        this.listenerHolder = listenerHolder;
    }

    // Stops the scan registered for the listener; completes with false when no callback is registered for it.
    @Override
    protected final void brabelixOmegafit00Oo(com.google.android.gms.common.api.brabelix0Omegafitmegafito_2.brabelixOmegafit00Oo_2 anyClient, com.google.android.gms.tasks.brabelixOmegafito0 taskSource) throws RemoteException {
        // The cast holds because BleClient is created with o0O0OOOo.OooOO0O, so the client handed
        // in is expected to be an o0O0OOOo.
        o0O0OOOo fitnessClient = (o0O0OOOo)anyClient;
        com.google.android.gms.fitness.request.brabelixOmegafit00o_2 scanCallback = OooOo00.brabelixOmegafit00oo().caldaNix(this.listenerHolder);
        // Nothing is found for this holder, so no request is sent and the task resolves with false
        // instead of failing.
        if (scanCallback == null) {
            taskSource.caldaNix(false);
        } else {
            // taskSource is handed to the status callback, so in this branch the task is completed
            // through that callback rather than directly here.
            o0Omegafit0O statusCallback = o0Omegafit0O.OooO0Oo(taskSource);
            ((o0Oo0oo)fitnessClient.OooO0oO()).OoooO00(new zzbh(scanCallback, statusCallback));
        }
    }
}
