// Stand-in for Play services' DataTypeResult: the status of a data type read or create.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DataTypeResult implements Result {
    private final Status status;

    public DataTypeResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
