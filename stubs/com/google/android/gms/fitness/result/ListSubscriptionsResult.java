// Stand-in for Play services' ListSubscriptionsResult: the status of a subscription listing.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class ListSubscriptionsResult implements Result {
    private final Status status;

    public ListSubscriptionsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
