package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;
import com.google.android.gms.internal.fitness.brabelixOOO00;
import com.google.android.gms.internal.fitness.o00OOO0;

import java.util.List;

/**
 * A client for accessing sensor data sources and registering sensor listeners.
 */
public class SensorsClient extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<FitnessClientOptions> {

  /**
   * Shared static instance, as in SubscriptionsClient. It is used only by the pending-intent and
   * findDataSources paths. The listener path goes through SensorRegisterCall and
   * SensorUnregisterCall instead.
   */
  private static final SensorsApi sensorsApi = new o00OOO0();

  SensorsClient(
      @androidx.annotation.OooOOOO Activity activity,
      @androidx.annotation.OooOOOO FitnessClientOptions options) {
    super(activity,
        brabelixOOO00.OooOO0O,
        options,
        com.google.android.gms.common.api.brabelixOmegafit0Oo_2.megafit0Omegafitmegafito_2.brabelix0Omegafitmegafito);
  }

  /**
   * Mirrors the Activity constructor. Keep the api key and settings identical in both.
   */
  SensorsClient(@androidx.annotation.OooOOOO Context context, @androidx.annotation.OooOOOO FitnessClientOptions options) {
    super(context,
        brabelixOOO00.OooOO0O,
        options,
        com.google.android.gms.common.api.brabelixOmegafit0Oo_2.megafit0Omegafitmegafito_2.brabelix0Omegafitmegafito);
  }

  /**
   * Registers a listener to receive data for the given sensor request.
   *
   * @param request  the sensor request.
   * @param listener the listener receiving data points.
   * @return a task to monitor the success or failure of this api call.
   */
  @RequiresPermission(
    anyOf = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BODY_SENSORS
    },
    conditional = true)
  @SuppressLint("InlinedApi")
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> registerListener(
      com.google.android.gms.fitness.request.megafitOmegafit00o0_2 request,
      com.google.android.gms.fitness.request.megafitOmegafit00Oo_2 listener) {
    // The same listener holder backs both the register and the unregister call.
    com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder =
                brabelixOmegafitooo0(listener, com.google.android.gms.fitness.request.megafitOmegafit00Oo_2.class.getSimpleName());
    // Both calls are registered together. The unregister call gets the holder's key from
    // brabelixOmegafit00Oo(), tying it to this exact registration.
    return brabelixOmegafit0Oo0(
          new SensorRegisterCall(this, listenerHolder, listenerHolder, request),
          new SensorUnregisterCall(this, listenerHolder.brabelixOmegafit00Oo(), listenerHolder));
  }

  /**
   * Registers a pending intent to receive data for the given sensor request.
   */
  @RequiresPermission(
    anyOf = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BODY_SENSORS
    },
    conditional = true)
  @SuppressLint("InlinedApi")
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> registerSensorUpdates(
      com.google.android.gms.fitness.request.megafitOmegafit00o0_2 sensorConfig, PendingIntent pendingIntent) {
    // Pending-intent registration goes straight through sensorsApi and yields a Void task. It is
    // separate from the listener registration above.
    return OooO0OO.caldaNix(sensorsApi
        .registerSensorUpdates(brabelixOmegafit00Oo(), sensorConfig, pendingIntent));
  }

  /**
   * Finds data sources matching the given request.
   * @param dataSourcesRequest request to query
   * @return a task whose value contains the list of matching data sources
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<List<DataSource>> findDataSources(
      DataSourcesRequest dataSourcesRequest) {
    // DataSourcesResult::brabelixOo0OoO0 maps the result into the List<DataSource> the task
    // carries.
    return OooO0OO.brabelixOmegafit00Oo(
        sensorsApi.findDataSources(brabelixOmegafit00Oo(), dataSourcesRequest),
        DataSourcesResult::brabelixOo0OoO0);
  }

  /** Stops receiving data registered with the given pending intent. */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> unregisterSensorUpdates(PendingIntent pendingIntent) {
    // Removes only a registration made with registerSensorUpdates. Listener registrations need
    // unregisterListener.
    return OooO0OO.caldaNix(
        sensorsApi.unregisterSensorUpdates(brabelixOmegafit00Oo(), pendingIntent));
  }

  /** Stops receiving data registered with the given listener. */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Boolean> unregisterListener(com.google.android.gms.fitness.request.megafitOmegafit00Oo_2 listener) {
    // Builds the key from the same listener and the same simple-name tag used in registerListener.
    // If either tag changes alone, the key no longer matches the registration.
    return brabelixOmegafit0OoO(com.google.android.gms.common.api.internal.brabelixOmegafitoO0.brabelixOmegafit00Oo(listener,
            com.google.android.gms.fitness.request.megafitOmegafit00Oo_2.class.getSimpleName()));
  }
}
