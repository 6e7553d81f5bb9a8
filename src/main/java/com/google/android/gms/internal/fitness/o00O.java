/*
 * Maps the subscription operations onto call objects. Subscribing by data type or by data source
 * first builds a Subscription and then shares one private helper. Listing returns
 * ListSubscriptionsResult either for one data type or with none given. Unsubscribing by
 * Subscription chooses the data-type or data-source removal according to what the subscription
 * carries. The class holds no state: every path hands a new call object, built with this and the
 * client, to the client and returns the client's pending result.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/**
 * Each method builds one call object and passes it to the client. Add and list calls go through
 * brabelixOmegafit0oOo; the two removal calls go through brabelixO00oOoOo.
 */
public final class o00O
        implements caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO.brabelixOmegafitooo0 {
    /**
     * Shared by both subscribe methods, so a subscription made from a data type and one made from
     * a data source reach the client through the same brabelixOmegafit0oOo submission.
     */
    private final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit0OOo(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            Subscription subscription) {
        return client.brabelixOmegafit0oOo(new o00OO0O0(this, client, subscription));
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelix0Omegafitmegafito(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            DataType dataType) {
        // Removal by data type. The brabelixOmegafit0O0o overload below routes here whenever a
        // Subscription has a non-null data type.
        return client.brabelixO00oOoOo(new o00OO0OO(this, client, dataType));
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit00Oo(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            DataType dataType) {
        // Only the data type is handed to the builder before brabelixOmegafit0O0o builds the
        // Subscription.
        return brabelixOmegafit0OOo(client,
                new Subscription.brabelix0Omegafitmegafito_2().caldaNix(dataType).brabelixOmegafit0O0o());
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<ListSubscriptionsResult> brabelixOmegafit00o(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            DataType dataType) {
        // Takes a data type, while caldaNix below takes none; both return ListSubscriptionsResult.
        return client.brabelixOmegafit0oOo(new o00OO00O(this, client, dataType));
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<ListSubscriptionsResult> caldaNix(com.google.android.gms.common.api.brabelixO00oOoOo_2 client) {
        return client.brabelixOmegafit0oOo(new o00OOmegafit(this, client));
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit00oO(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            DataSource dataSource) {
        // Removal by data source, reached from brabelixOmegafit0O0o only when the Subscription's
        // data type is null.
        return client.brabelixO00oOoOo(new oo0O(this, client, dataSource));
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit00oo(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            DataSource dataSource) {
        // Only the data source is handed to the builder, mirroring the data-type overload above.
        return brabelixOmegafit0OOo(client,
                new Subscription.brabelix0Omegafitmegafito_2().brabelixOmegafit00Oo(dataSource).brabelixOmegafit0O0o());
    }

    @Override
    public final com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit0O0o(com.google.android.gms.common.api.brabelixO00oOoOo_2 client,
            Subscription subscription) {
        // Without a data type the subscription is removed by its data source.
        if (subscription.brabelixOoOO0o0() == null) {
            // Example: a Subscription whose brabelixOoOO0o0() is null is removed through
            // brabelixOmegafit00oO with the value of brabelixOo0OoO0().
            return brabelixOmegafit00oO(client, subscription.brabelixOo0OoO0());
        }
        // A non-null data type always wins, so a subscription that carries both a data type and a
        // data source is removed by data type and its data source plays no part.
        return brabelix0Omegafitmegafito(client, subscription.brabelixOoOO0o0());
    }
}
