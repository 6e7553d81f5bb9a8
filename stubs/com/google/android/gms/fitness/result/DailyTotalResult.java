// Stand-in for Play services' DailyTotalResult: the status of a daily total read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DailyTotalResult implements Result {
    private final Status status;

    public DailyTotalResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
