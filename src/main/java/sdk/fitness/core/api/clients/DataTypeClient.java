/*
 * Wraps the DataTypeApi operations as tasks. Each method passes the static DATA_TYPE_API the
 * GoogleApiClient from brabelixOmegafit00Oo() and turns the returned PendingResult into a task.
 * Create and read unwrap the DataTypeResult to its DataType, while disableFitness yields only
 * success or failure.
 */
package sdk.fitness.core.api.clients;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;
import com.google.android.gms.internal.fitness.o00oOoo;
import com.google.android.gms.internal.fitness.o0O0oo00;

public class DataTypeClient extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<ClientOptions> {
    /**
     * One instance is shared by every client; the GoogleApiClient is supplied on each call instead
     * of being stored here.
     */
    private static final DataTypeApi DATA_TYPE_API = new o00oOoo();

    DataTypeClient(@androidx.annotation.OooOOOO Context context, @androidx.annotation.OooOOOO ClientOptions options) {
        super(context, o0O0oo00.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<DataType> createDataType(DataTypeCreateRequest request) {
        // brabelixOo0OoO0 pulls the DataType out of the DataTypeResult, so the task carries the
        // type itself rather than the result wrapper.
        return OooO0OO.brabelixOmegafit00Oo(DATA_TYPE_API.createDataType(this.brabelixOmegafit00Oo(), request), DataTypeResult::brabelixOo0OoO0);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<DataType> readDataType(String dataTypeName) {
        return OooO0OO.brabelixOmegafit00Oo(DATA_TYPE_API.readDataType(this.brabelixOmegafit00Oo(), dataTypeName), DataTypeResult::brabelixOo0OoO0);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> disableFitness() {
        // caldaNix drops the Status value, so the task completes with no value.
        return OooO0OO.caldaNix(DATA_TYPE_API.disableFitness(this.brabelixOmegafit00Oo()));
    }

    /**
     * Same o0O0oo00.OooOO0O and settings as the Context constructor, built from an Activity
     * instead.
     */
    DataTypeClient(@androidx.annotation.OooOOOO Activity activity, @androidx.annotation.OooOOOO ClientOptions options) {
        super(activity, o0O0oo00.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
}
