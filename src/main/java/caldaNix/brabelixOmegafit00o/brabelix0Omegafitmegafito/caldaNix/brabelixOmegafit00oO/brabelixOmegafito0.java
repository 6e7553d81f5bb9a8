/*
 * Client for fitness history requests: data reads and deletes, data updates, daily totals for a
 * data type, listener registration, and calls keyed by a PendingIntent or a DataSet. Each public
 * method hands this client and its single argument to one shared static implementation. It then
 * adapts the pending result into a task, either as Void or by extracting a value. The two
 * constructors store nothing themselves and differ only in binding to a Context or an Activity.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.o00O0O;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.internal.fitness.oo00o;

/**
 * Each public method forwards to the shared brabelixOmegafit0Oo instance with this client and wraps
 * the pending result as a task. Methods returning Void report only success or failure.
 */
public class brabelixOmegafito0 extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<brabelixOmegafit0Oo0_2> {
    /**
     * Created once when the class loads and shared by all instances; every method passes
     * brabelixOmegafit00Oo() alongside its argument rather than keeping a client here.
     */
    private static final brabelixOmegafitOoOO brabelixOmegafit0Oo=new oo00o();
    brabelixOmegafito0(@androidx.annotation.OooOOOO Context activity,@androidx.annotation.OooOOOO brabelixOmegafit0Oo0_2 options)
    {
        // Uses the API key constant from the internal fitness brabelixOmegafit0Oo_2 class, which
        // differs from the caldaNix_2.OooOO0O key that the goals client passes.
        super(activity, com.google.android.gms.internal.fitness.brabelixOmegafit0Oo_2.OooOO0O,options,com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
    /**
     * The permission requirement is conditional: whether fine location or body sensors is needed
     * depends on the request, and either one satisfies it.
     */
    @o00O0O(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.BODY_SENSORS"},conditional = true)
    @SuppressLint("InlinedApi")
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> OooO00o(DataUpdateListenerRegistrationRequest request){ return OooO0OO.caldaNix(brabelixOmegafit0Oo.caldaNix(brabelixOmegafit00Oo(),request)); }
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> OooO0O0(PendingIntent pendingIntent){ return OooO0OO.caldaNix(brabelixOmegafit0Oo.brabelixOmegafit00oO(brabelixOmegafit00Oo(),pendingIntent)); }
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> OooO0OO(DataUpdateRequest request){ return OooO0OO.caldaNix(brabelixOmegafit0Oo.brabelix0Omegafitmegafito(brabelixOmegafit00Oo(),request)); }
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> brabelixOOO00(DataDeleteRequest request){ return OooO0OO.caldaNix(brabelixOmegafit0Oo.brabelixOmegafit00o(brabelixOmegafit00Oo(),request)); }
    /**
     * This method and brabelixOo0OoO0 both unwrap a DataSet from DailyTotalResult for dataType.
     * They differ only in which brabelixOmegafit0Oo method they call, so they are not
     * interchangeable.
     */
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<DataSet> brabelixOOoo0o(DataType dataType) {
        return OooO0OO.brabelixOmegafit00Oo(brabelixOmegafit0Oo.brabelixOmegafit00oo(brabelixOmegafit00Oo(), dataType), DailyTotalResult::brabelixOo0OoO0);
    }
    /**
     * This uses brabelixOmegafit00Oo, while brabelixOOoo0o uses brabelixOmegafit00oo, even though the
     * argument and result handling are the same.
     */
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<DataSet> brabelixOo0OoO0(DataType dataType){ return OooO0OO.brabelixOmegafit00Oo(brabelixOmegafit0Oo.brabelixOmegafit00Oo(brabelixOmegafit00Oo(),dataType), DailyTotalResult::brabelixOo0OoO0); }
    /**
     * A fresh brabelix0Omegafitmegafito_2 is created on every call and handed over together with
     * the pending result; the task's value has that same type.
     */
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<com.google.android.gms.fitness.result.brabelix0Omegafitmegafito_2> brabelixOoOO0o0(DataReadRequest request){ return OooO0OO.brabelix0Omegafitmegafito(brabelixOmegafit0Oo.brabelixOmegafit0O0o(brabelixOmegafit00Oo(),request), new com.google.android.gms.fitness.result.brabelix0Omegafitmegafito_2()); }
    /**
     * The DataSet argument is passed through as given; nothing in this method checks its content
     * before the shared implementation receives it.
     */
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> megafito00O0oO0(DataSet request){ return OooO0OO.caldaNix(brabelixOmegafit0Oo.brabelixOmegafit0OOo(brabelixOmegafit00Oo(),request)); }
    brabelixOmegafito0(@androidx.annotation.OooOOOO Activity activity,@androidx.annotation.OooOOOO brabelixOmegafit0Oo0_2 options)
    {
        super(activity, com.google.android.gms.internal.fitness.brabelixOmegafit0Oo_2.OooOO0O,options,com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
}
