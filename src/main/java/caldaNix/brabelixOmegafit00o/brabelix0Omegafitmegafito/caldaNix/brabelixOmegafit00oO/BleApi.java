package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.Manifest;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.BleScanCallback;
import com.google.android.gms.fitness.result.BleDevicesResult;

/**
 * Interface for Bluetooth Low Energy device operations.
 */
public interface BleApi {
  /**
   * Unlike startBleScan, this takes a filter builder rather than a StartBleScanRequest and
   * declares no required permission. Every method here takes the client explicitly and returns a
   * pending result. Claim and unclaim each accept either a BleDevice or a string ID, so a change
   * to one form needs the matching change to the other.
   */
  PendingResult<Status> registerBleScan(GoogleApiClient client, BleScanCallback filterBuilder);

  /**
   * Claims the given BLE device.
   *
   * @param device the device to claim.
   * @return The pending result capturing the status of the request.
   */
  PendingResult<Status> claimBleDevice(GoogleApiClient client,
          BleDevice device);

  /**
   * Claims the BLE device with the given ID.
   *
   * @param deviceId The ID of the device to claim.
   * @return The pending result capturing the status of the request.
   */
  PendingResult<Status> claimBleDevice(
      GoogleApiClient client, String deviceId);

  /**
   * Unclaims the given BLE device.
   *
   * @param device the device to unclaim.
   * @return The pending result capturing the status of the request.
   */
  PendingResult<Status> unclaimBleDevice(GoogleApiClient client,
          BleDevice device);

  /**
   * Unclaims the BLE device with the given ID.
   *
   * @param deviceId the ID of the device to unclaim.
   * @return The pending result capturing the status of the request.
   */
  PendingResult<Status> unclaimBleDevice(
      GoogleApiClient client, String deviceId);

  /**
   * Starts a BLE scan.
   *
   * @param client The client to use.
   * @param startBleScanRequest The configuration of the scan.
   * @return The pending result capturing the status of the request.
   */
  @Deprecated
  @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
  PendingResult<Status> startBleScan(
      GoogleApiClient client, StartBleScanRequest startBleScanRequest);

  /**
   * Obtains the list of claimed BLE devices.
   *
   * @param client The client to use.
   * @return The pending result holding the claimed devices.
   */
  PendingResult<BleDevicesResult> listClaimedBleDevices(GoogleApiClient client);
}
