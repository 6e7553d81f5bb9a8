package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

/**
 * An interface for interacting with the Sensors API.
 */
public interface SensorsApi {
  /**
   * Registers a listener to receive updates for the given sensor request.
   *
   * @param client the connected client
   * @param request the sensor registration request
   * @param listener the listener callback to use to receive data points
   */
  @RequiresPermission(anyOf = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.BODY_SENSORS
  }, conditional = true)
  @SuppressLint("InlinedApi")
  PendingResult<Status> registerListener(GoogleApiClient client,
                                            SensorRequest request,
                                            OnDataPointListener listener);

  /**
   * Unregisters the registered listener from receiving data.
   *
   * @param client the connected client
   * @param listener the registered listener callback
   */
  PendingResult<Status> unregisterListener(GoogleApiClient client,
                                              OnDataPointListener listener);

  /**
   * Lists available data sources matching the given request.
   *
   * @param client the connected client
   * @param request the data source request
   * @return the result holding the matching data sources
   */
  PendingResult<DataSourcesResult> findDataSources(GoogleApiClient client,
                                                      DataSourcesRequest request);

  /**
   * Registers a pending intent for sensor updates.
   *
   * @param client the connected client
   * @param request the sensor registration request
   * @param pendingIntent a pending intent that will be fired on receiving an update
   */
  @RequiresPermission(anyOf = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.BODY_SENSORS
  }, conditional = true)
  @SuppressLint("InlinedApi")
  PendingResult<Status> registerSensorUpdates(GoogleApiClient client,
                                                 SensorRequest request,
                                                 PendingIntent pendingIntent);

  /**
   * Stops sensor updates for the given pending intent.
   *
   * @param client the connected client
   * @param pendingIntent the pending intent to unregister
   */
  PendingResult<Status> unregisterSensorUpdates(GoogleApiClient client,
                                                   PendingIntent pendingIntent);
}
