/*
 * Declares the data type operations that DataTypeClient delegates to: reading a type by name,
 * creating one from a request, and disabling fitness. Each runs against a GoogleApiClient and
 * returns a PendingResult.
 */
package sdk.fitness.core.api.clients;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.result.DataTypeResult;

public interface DataTypeApi {
    com.google.android.gms.common.api.PendingResult<DataTypeResult> readDataType(com.google.android.gms.common.api.GoogleApiClient client, String dataTypeName);

    com.google.android.gms.common.api.PendingResult<Status> disableFitness(com.google.android.gms.common.api.GoogleApiClient client);

    com.google.android.gms.common.api.PendingResult<DataTypeResult> createDataType(com.google.android.gms.common.api.GoogleApiClient client, DataTypeCreateRequest request);
}
