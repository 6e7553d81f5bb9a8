/*
 * Exposes fitness session operations as tasks. Each method passes the static SESSIONS_API the
 * value from brabelixOmegafit00Oo() and turns the returned result into a task. Start, insert, and
 * intent registration and unregistration yield Void tasks. stopSession maps its result to a list
 * of sessions, and readSession converts its result into a new brabelixOmegafit00Oo_2 instance.
 */
package sdk.fitness.core.api.clients;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.OooOo00;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.o00OOOOo;

import java.util.List;

public class SessionsClient extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<ClientOptions> {

    /**
     * One o00OOOOo is shared by all SessionsClient instances; per-call state arrives through the
     * arguments.
     */
    private static final SessionsApi SESSIONS_API = new o00OOOOo();

    SessionsClient(@androidx.annotation.OooOOOO Context context, @androidx.annotation.OooOOOO ClientOptions options) {
        // Package-private, so instances are created within this package. Both constructors use
        // OooO0O0.OooOO0O and the same settings value.
        super(context, com.google.android.gms.internal.fitness.OooO0O0.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> registerSessionIntent(PendingIntent intent) {
        // The same PendingIntent should be passed to unregisterSessionIntent later so that both
        // calls refer to one registration.
        return OooO0OO.caldaNix(SESSIONS_API.registerSessionIntent(this.brabelixOmegafit00Oo(), intent));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> insertSession(SessionInsertRequest request) {
        return OooO0OO.caldaNix(SESSIONS_API.insertSession(this.brabelixOmegafit00Oo(), request));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> unregisterSessionIntent(PendingIntent intent) {
        return OooO0OO.caldaNix(SESSIONS_API.unregisterSessionIntent(this.brabelixOmegafit00Oo(), intent));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> startSession(Session session) {
        // Yields only completion. The started session is not returned; stopSession later returns
        // sessions by identifier.
        return OooO0OO.caldaNix(SESSIONS_API.startSession(this.brabelixOmegafit00Oo(), session));
    }

    /**
     * Unlike the Void calls, the stop result is mapped through SessionStopResult::brabelixOo0OoO0,
     * so the task yields a list of sessions.
     */
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<List<Session>> stopSession(@OooOo00 String identifier) {
        return OooO0OO.brabelixOmegafit00Oo(SESSIONS_API.stopSession(this.brabelixOmegafit00Oo(), identifier), SessionStopResult::brabelixOo0OoO0);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<com.google.android.gms.fitness.result.brabelixOmegafit00Oo_2> readSession(SessionReadRequest request) {
        // Unlike the other calls, this uses brabelix0Omegafitmegafito with a fresh
        // brabelixOmegafit00Oo_2 rather than a mapping method reference, so the task carries that
        // type.
        return OooO0OO.brabelix0Omegafitmegafito(SESSIONS_API.readSession(this.brabelixOmegafit00Oo(), request), new com.google.android.gms.fitness.result.brabelixOmegafit00Oo_2());
    }

    SessionsClient(@androidx.annotation.OooOOOO Activity activity, @androidx.annotation.OooOOOO ClientOptions options) {
        super(activity, com.google.android.gms.internal.fitness.OooO0O0.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
}
