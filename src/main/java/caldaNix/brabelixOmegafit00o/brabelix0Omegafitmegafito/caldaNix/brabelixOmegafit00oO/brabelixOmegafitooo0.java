/*
 * Declares seven pending-result operations on a GoogleApiClient for fitness subscriptions. Five
 * return a Status and take a DataType, DataSource or Subscription. Two return a
 * ListSubscriptionsResult: one filtered by DataType, the other unfiltered. Callers receive a
 * PendingResult and must wait for it or attach a callback themselves.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.annotation.SuppressLint;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

public interface brabelixOmegafitooo0 {
    /**
     * Only this DataType method and the DataSource method further down declare the
     * location-or-sensors permission, and only conditionally, depending on the data requested.
     */
    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.BODY_SENSORS"}, conditional = true)
    com.google.android.gms.common.api.PendingResult<Status> brabelixOmegafit00Oo( com.google.android.gms.common.api.GoogleApiClient client, DataType dataType
    );

    com.google.android.gms.common.api.PendingResult<Status> brabelix0Omegafitmegafito( com.google.android.gms.common.api.GoogleApiClient client, DataType dataType
    );

    /**
     * The only operation keyed by a Subscription object; the other Status methods take a DataType
     * or a DataSource.
     */
    com.google.android.gms.common.api.PendingResult<Status> brabelixOmegafit0O0o( com.google.android.gms.common.api.GoogleApiClient client, Subscription subscription
    );

    com.google.android.gms.common.api.PendingResult<Status> brabelixOmegafit00oO( com.google.android.gms.common.api.GoogleApiClient client, DataSource dataSource
    );

    @SuppressLint("InlinedApi")
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.BODY_SENSORS"}, conditional = true)
    com.google.android.gms.common.api.PendingResult<Status> brabelixOmegafit00oo( com.google.android.gms.common.api.GoogleApiClient client, DataSource dataSource
    );

    com.google.android.gms.common.api.PendingResult<ListSubscriptionsResult> brabelixOmegafit00o( com.google.android.gms.common.api.GoogleApiClient client, DataType dataType
    );

    /**
     * Unlike brabelixOmegafit00o, this takes no DataType argument, so the listing is not narrowed
     * by type.
     */
    com.google.android.gms.common.api.PendingResult<ListSubscriptionsResult> caldaNix( com.google.android.gms.common.api.GoogleApiClient client);
}
