/*
 * Carries the removal of one sensor-listener registration. It is keyed by the holder key taken in
 * SensorsClient.registerListener and looks up the request tied to its listener holder. If a
 * request is found, it sends it to the fitness service in a zzar; otherwise it hands Boolean.FALSE
 * to the task source without calling the service.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.os.RemoteException;

import com.google.android.gms.internal.fitness.brabelixOOO00;
import com.google.android.gms.internal.fitness.o0Omegafit0O;
import com.google.android.gms.internal.fitness.omegafit0Ooo;

final class SensorUnregisterCall extends com.google.android.gms.common.api.internal.OooO00o {

    private final com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder;

    SensorUnregisterCall(
            SensorsClient client,
            com.google.android.gms.common.api.internal.brabelixOmegafito0.megafit0Omegafitmegafito_2 key,
            com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder) {
        // The key given to the superclass comes from listenerHolder.brabelixOmegafit00Oo() in
        // SensorsClient, matching the holder of the paired register call.
        super(key);
        this.listenerHolder = listenerHolder;
    }

    @Override
    protected void brabelixOmegafit00Oo(com.google.android.gms.common.api.megafit0Omegafitmegafito_2.megafitOmegafit00Oo_2 client,
            com.google.android.gms.tasks.brabelixOmegafito0 taskSource)
            throws RemoteException {
        brabelixOOO00 fitnessClient = (brabelixOOO00) client;
        com.google.android.gms.fitness.request.brabelixOmegafitoO0 request = com.google.android.gms.fitness.request.brabelixO00O00oO.brabelixOmegafit00oo().brabelixOmegafit00oO(listenerHolder);
        // On null, the service is never called.
        if (request == null) {
            // No registration exists for this listener.
            taskSource.caldaNix(Boolean.FALSE);
            return;
        }

        // Wraps the task source with OooO0Oo, not with brabelixO00o0ooo as the register call does.
        o0Omegafit0O impl = o0Omegafit0O.OooO0Oo(taskSource);
        omegafit0Ooo fitnessService = (omegafit0Ooo) fitnessClient.OooO0oO();
        // The zzar carries only the looked-up request and the wrapped task source; unlike zzao, it
        // takes no sensor request.
        fitnessService.omegafito0oo(new com.google.android.gms.fitness.request.zzar(request, null, impl));
    }
}
