// Stand-in for Play services' DataSourcesResult: the status of a data source search.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class DataSourcesResult implements Result {
    private final Status status;

    public DataSourcesResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
