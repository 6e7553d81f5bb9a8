// Stand-in for Play services' RecordingClient: Google Fit cannot be reached, so listing and subscribing fail.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class RecordingClient {
    RecordingClient() {
    }

    /**
     * Fails at once here; Play services lists the app's Fit subscriptions.
     */
    public Task<List<Object>> listSubscriptions() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available")));
    }

    public Task<Void> subscribe(DataType dataType) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available")));
    }
}
