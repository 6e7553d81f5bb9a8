/*
 * Three string key constants for device info, shared as plain compile-time values.
 */
package app.scale.client.core.measure.constants;

public interface DeviceInfoConstants {
    String deviceInfoVersionKey = "device_info_version";
    String deviceInfoUpdatedStampKey = "device_info_updated_stamp";
    String spKeyDeviceInfoDelete = "sp_key_device_info_delete";
}
