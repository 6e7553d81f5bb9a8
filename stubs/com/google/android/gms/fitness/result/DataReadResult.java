// Stand-in for Play services' DataReadResult: the status of a history read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DataReadResult implements Result {
    private final Status status;

    public DataReadResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
