package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

import android.Manifest;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.megafitO00oOoOo_2;
import com.google.android.gms.common.api.megafitOmegafitOoOO;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.request.megafit0Omegafitmegafito_2;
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
  megafitOmegafitOoOO<Status> registerBleScan(megafitO00oOoOo_2 client, megafit0Omegafitmegafito_2 filterBuilder);

  /**
   * Claims the given BLE device.
   *
   * @param device the device to claim.
   * @return The pending result capturing the status of the request.
   */
  megafitOmegafitOoOO<Status> claimBleDevice(megafitO00oOoOo_2 client,
          BleDevice device);

  /**
   * Claims the BLE device with the given ID.
   *
   * @param deviceId The ID of the device to claim.
   * @return The pending result capturing the status of the request.
   */
  megafitOmegafitOoOO<Status> claimBleDevice(
      megafitO00oOoOo_2 client, String deviceId);

  /**
   * Unclaims the given BLE device.
   *
   * @param device the device to unclaim.
   * @return The pending result capturing the status of the request.
   */
  megafitOmegafitOoOO<Status> unclaimBleDevice(megafitO00oOoOo_2 client,
          BleDevice device);

  /**
   * Unclaims the BLE device with the given ID.
   *
   * @param deviceId the ID of the device to unclaim.
   * @return The pending result capturing the status of the request.
   */
  megafitOmegafitOoOO<Status> unclaimBleDevice(
      megafitO00oOoOo_2 client, String deviceId);

  /**
   * Starts a BLE scan.
   *
   * @param client The client to use.
   * @param startBleScanRequest The configuration of the scan.
   * @return The pending result capturing the status of the request.
   */
  @Deprecated
  @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
  megafitOmegafitOoOO<Status> startBleScan(
      megafitO00oOoOo_2 client, StartBleScanRequest startBleScanRequest);

  /**
   * Obtains the list of claimed BLE devices.
   *
   * @param client The client to use.
   * @return The pending result holding the claimed devices.
   */
  megafitOmegafitOoOO<BleDevicesResult> listClaimedBleDevices(megafitO00oOoOo_2 client);
}
