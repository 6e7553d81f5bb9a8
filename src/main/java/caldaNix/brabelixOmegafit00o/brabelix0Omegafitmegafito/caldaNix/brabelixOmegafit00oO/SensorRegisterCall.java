/*
 * Carries one sensor-listener registration to the fitness service. It holds the sensor request and
 * the listener holder. Its override builds a request from that holder, wraps the task source, and
 * sends both in a zzao. SensorsClient.registerListener creates it together with a
 * SensorUnregisterCall built over the same holder.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.os.RemoteException;

import com.google.android.gms.internal.fitness.brabelixOOO00;
import com.google.android.gms.internal.fitness.o0Omegafit0O;
import com.google.android.gms.internal.fitness.omegafit0Ooo;

final class SensorRegisterCall extends com.google.android.gms.common.api.internal.brabelixO00o0ooo {

    private final com.google.android.gms.fitness.request.megafitOmegafit00o0_2 sensorRequest;
    private final com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder;

    /**
     * The client argument is not stored. mainHolder goes to the superclass, and SensorsClient
     * passes the same holder as both mainHolder and listenerHolder.
     */
    SensorRegisterCall(
            SensorsClient client,
            com.google.android.gms.common.api.internal.brabelixOmegafito0 mainHolder,
            com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder,
            com.google.android.gms.fitness.request.megafitOmegafit00o0_2 sensorRequest) {
        super(mainHolder);
        this.listenerHolder = listenerHolder;
        this.sensorRequest = sensorRequest;
    }

    @Override
    protected void brabelixOmegafit00o(com.google.android.gms.common.api.megafit0Omegafitmegafito_2.megafitOmegafit00Oo_2 client,
            com.google.android.gms.tasks.brabelixOmegafito0 taskSource)
            throws RemoteException {
        // Assumes the client given here is a brabelixOOO00; any other type throws
        // ClassCastException.
        brabelixOOO00 fitnessClient = (brabelixOOO00) client;
        // Derives the request from listenerHolder through brabelixOmegafit00o, while the
        // unregister call uses brabelixOmegafit00oO on the same holder.
        com.google.android.gms.fitness.request.brabelixOmegafitoO0 request = com.google.android.gms.fitness.request.brabelixO00O00oO.brabelixOmegafit00oo().brabelixOmegafit00o(listenerHolder);
        o0Omegafit0O impl = o0Omegafit0O.brabelixO00o0ooo(taskSource);
        omegafit0Ooo fitnessService = (omegafit0Ooo) fitnessClient.OooO0oO();
        fitnessService.o00OO0O0(new com.google.android.gms.fitness.request.zzao(sensorRequest, request, null, impl));
    }
}
