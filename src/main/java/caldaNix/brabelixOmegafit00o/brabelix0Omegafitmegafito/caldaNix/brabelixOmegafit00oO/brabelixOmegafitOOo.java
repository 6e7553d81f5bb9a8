/*
 * Client for reading fitness goals. Its read method hands this client and a GoalsReadRequest to
 * one shared static implementation, then turns the result into a task holding a goal list,
 * extracted with GoalsResult::brabelixOo0OoO0. The two constructors differ only in taking a
 * Context or an Activity, and both pass the same API key and settings to the base client.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.request.GoalsReadRequest;
import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.internal.fitness.oOO00O;

import java.util.List;

public class brabelixOmegafitOOo extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<brabelixOmegafit0Oo0_2> {
    /**
     * Created once when the class loads and shared by all instances; each call supplies the
     * calling client as its first argument instead of storing it here.
     */
    private static final brabelixO00oOoOo_2 brabelixOmegafit0Oo=new oOO00O();
    brabelixOmegafitOOo(@androidx.annotation.OooOOOO Context activity,@androidx.annotation.OooOOOO brabelixOmegafit0Oo0_2 options)
    {
        super(activity, com.google.android.gms.internal.fitness.caldaNix_2.OooOO0O,options,com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<List<Goal>> brabelixOOO00(GoalsReadRequest request){ return OooO0OO.brabelixOmegafit00Oo(brabelixOmegafit0Oo.brabelix0Omegafitmegafito(brabelixOmegafit00Oo(),request), GoalsResult::brabelixOo0OoO0); }
    brabelixOmegafitOOo(@androidx.annotation.OooOOOO Activity activity,@androidx.annotation.OooOOOO brabelixOmegafit0Oo0_2 options)
    {
        super(activity, com.google.android.gms.internal.fitness.caldaNix_2.OooOO0O,options,com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
}
