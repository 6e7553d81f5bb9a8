package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;
import com.google.android.gms.internal.fitness.o00O;

import java.util.List;

/**
 * Client to query and edit subscriptions in a user's Google Fit store.
 */
public class SubscriptionsClient extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<FitnessClientOptions> {

  /**
   * One static instance is shared by every SubscriptionsClient. Per-client state reaches it only
   * through the brabelixOmegafit00Oo() argument on each call, so it should hold no per-client state
   * of its own.
   */
  private static final SubscriptionsApi subscriptionsApi = new o00O();

  /**
   * Both constructors are package-private and pass the same api key and settings. Only Activity
   * versus Context differs, so keep the two in step.
   */
  SubscriptionsClient(
      @androidx.annotation.OooOOOO Activity activity,
      @androidx.annotation.OooOOOO FitnessClientOptions options) {
    super(activity,
        com.google.android.gms.internal.fitness.brabelixOmegafitooo0.OooOO0O,
        options,
        com.google.android.gms.common.api.brabelixOmegafit0Oo_2.megafit0Omegafitmegafito_2.brabelix0Omegafitmegafito);
  }

  SubscriptionsClient(@androidx.annotation.OooOOOO Context context,
      @androidx.annotation.OooOOOO FitnessClientOptions options) {
    super(context,
        com.google.android.gms.internal.fitness.brabelixOmegafitooo0.OooOO0O,
        options,
        com.google.android.gms.common.api.brabelixOmegafit0Oo_2.megafit0Omegafitmegafito_2.brabelix0Omegafitmegafito);
  }

  /**
   * Subscribes to {@code dataSource}.
   * @param dataSource The data source to subscribe to
   * @return A task completing with the result of the request
   */
  @RequiresPermission(
    anyOf = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BODY_SENSORS
    },
    conditional = true)
  @SuppressLint("InlinedApi")
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> subscribe(DataSource dataSource) {
    // The permission is conditional: location or body sensors, depending on what is subscribed.
    // The lint suppression covers the inlined BODY_SENSORS constant. The pending result is adapted
    // into the Void task returned here.
    return OooO0OO.caldaNix(subscriptionsApi
        .subscribe(brabelixOmegafit00Oo(), dataSource));
  }

  /**
   * Subscribes to data of {@code dataType}.
   *
   * @param dataType type of the data to subscribe to
   * @return A task completing with the result of the request
   */
  @RequiresPermission(
    anyOf = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BODY_SENSORS
    },
    conditional = true)
  @SuppressLint("InlinedApi")
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> subscribe(DataType dataType) {
    return OooO0OO.caldaNix(
        subscriptionsApi.subscribe(brabelixOmegafit00Oo(), dataType));
  }

  /**
   * Unsubscribes from {@code dataSource}.
   *
   * @param dataSource the data source to unsubscribe from
   * @return A task completing with the result of the request
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> unsubscribe(DataSource dataSource) {
    // Unsubscribing carries no permission annotation, unlike subscribe.
    return OooO0OO.caldaNix(subscriptionsApi
        .unsubscribe(brabelixOmegafit00Oo(), dataSource));
  }


  /**
   * Unsubscribes from data of {@code dataType}.
   *
   * @param dataType data type to unsubscribe from
   * @return A task completing with the result of the request
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> unsubscribe(DataType dataType) {
    return OooO0OO.caldaNix(
        subscriptionsApi.unsubscribe(brabelixOmegafit00Oo(), dataType));
  }

  /**
   * Cancels a {@link Subscription}.
   *
   * @param subscription the subscription object to remove
   * @return A task completing with the result of the request
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<Void> cancelSubscription(Subscription subscription) {
    // Removes a Subscription object as returned by listSubscriptions, rather than one named by
    // source or type.
    return OooO0OO.caldaNix(
        subscriptionsApi.cancelSubscription(brabelixOmegafit00Oo(), subscription));
  }

  /**
   * Lists the subscriptions of the app.
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<List<Subscription>> listSubscriptions() {
    // List methods use brabelixOmegafit00Oo with a mapper to turn the result into
    // List<Subscription>. Void methods use caldaNix with no mapper.
    return OooO0OO.brabelixOmegafit00Oo(
        subscriptionsApi.listSubscriptions(brabelixOmegafit00Oo()),
        ListSubscriptionsResult::brabelixOo0OoO0);
  }

  /**
   * Lists the subscriptions of the app for the given data type.
   *
   * @param dataType The type of data the subscriptions are for.
   */
  public com.google.android.gms.tasks.megafitOmegafitOoOO<List<Subscription>> listSubscriptions(DataType dataType) {
    return OooO0OO.brabelixOmegafit00Oo(
        subscriptionsApi.listSubscriptions(brabelixOmegafit00Oo(), dataType),
        ListSubscriptionsResult::brabelixOo0OoO0);
  }
}
