/*
 * Static helpers for Bluetooth LE scanning. They report whether the device supports Bluetooth LE,
 * has an adapter and has it enabled, whether location permission and location services are on, and
 * whether an advertisement belongs to a supported scale. matchesScanResult is the public entry for
 * filtering. It runs matchesScale, which picks a rule by advertised name. Most rules call
 * isCompanyIdMatch, which compares the first manufacturer-data key from decodeCompanyId with the
 * configured company id or a fixed second id. getBluetoothAdapter is the shared source of the
 * adapter for the support and state checks, and the class holds no state.
 */
package sdk.scale.common.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.util.List;
import java.util.UUID;

import com.scale.app.permission.core.PermissionHelper;
import sdk.ble.common.utils.LogUtils;

final public class BleUtils {

    // No adapter found
    public static final int STATE_NO_ADAPTER = 1;
    // Bluetooth unsupported
    public static final int STATE_UNSUPPORTED = 2;
    // Bluetooth state
    public static final int STATE_DISABLED = 3;
    // Bluetooth state
    public static final int STATE_OK = 0;

    // Unified company id
    private static final String DEFAULT_COMPANY_ID = "ffff";
    private static final String QN_COMPANY_ID = "01a8";

    private final static String TAG = "BleUtils";

    /**
     * A private constructor, so the class is only a holder of static methods.
     */
    private BleUtils() {
    }

    /**
     * Logs a byte array as upper case hex
     *
     * @param value Value
     * @return Logged string
     */
    public static String bytesToHex(byte[] value) {
        // Null and empty input both give an empty string rather than throwing.
        if (value == null || value.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            // Each byte becomes two upper case hex digits and a space, so {0x0A, (byte) 0xFF}
            // gives "0A FF " with the trailing space kept; %X on a Byte prints the unsigned value,
            // so negative bytes do not sign-extend.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /**
     * check Bluetooth is support
     *
     * @param context
     * @return
     */
    public static boolean isBleAdvertiseSupported(Context context) {
        // That check already requires a non-null adapter and API 18 or later.
        if (!isBluetoothLeSupported(context)) {
            return false;
        }
        if (getBluetoothAdapter(context) == null) {
            return false;
        }
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // The LE advertiser API exists only from API 21, and getBluetoothLeAdvertiser returns null
        // when Bluetooth is off or the hardware cannot advertise.
        return currentapiVersion >= 21 && getBluetoothAdapter(context).getBluetoothLeAdvertiser() != null;
    }

    /**
     * Checks the scale name and service uuids
     *
     * @param result Scan result
     * @return If scale matches, the method returns true.
     */
    private static boolean matchesScale(ScanResult result) {
        // The advertised name selects one of four name-specific rules; a null or empty name, or
        // any other name, falls through to the service UUID rule at the end.
        String deviceName = result.getDeviceName();
        if (!TextUtils.isEmpty(deviceName) && deviceName.equals("QN-S3")) {
            // The first name rule needs three things: manufacturer data with an accepted company
            // id, a raw record longer than 30 bytes, and the record's first five bytes, printed as
            // upper case hex, equal to a fixed pattern.
            SparseArray<byte[]> arrayMfr = result.getScanRecord().getManufacturerData();
            if (arrayMfr != null && arrayMfr.size() > 0) {
                if (isCompanyIdMatch(result)) {
                    byte[] bytes = result.getScanRecord().getBytes();
                    if (null != bytes && bytes.length > 30) {
                        String value = String.format("%02X%02X%02X%02X%02X", bytes[0], bytes[1], bytes[2], bytes[3], bytes[4]);
                        if (value.equals("0201060609")) {
                            return true;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(deviceName) && "QS1".equals(deviceName)) {
            SparseArray<byte[]> arrayMfr = result.getScanRecord().getManufacturerData();
            if (arrayMfr != null && arrayMfr.size() > 0) {
                if (isCompanyIdMatch(result)) {
                    byte[] bytes = result.getScanRecord().getBytes();
                    // Here the raw record's first five bytes must equal one fixed pattern and
                    // bytes 7 and 8 another, on top of the company id check.
                    String first = String.format("%02X%02X%02X%02X%02X", bytes[0], bytes[1], bytes[2], bytes[3], bytes[4]);
                    if (first.equals("0201061BFF")) {
                        String second = String.format("%02X%02X", bytes[7], bytes[8]);
                        if (second.equals("AABB")) {
                            return true;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(deviceName) && "OKOK".equals(deviceName)) {
            // The next two name rules skip the company id check; they only compare bytes 2 and 3
            // of a raw record longer than 16 bytes against a fixed pair. %02X already yields upper
            // case, so equalsIgnoreCase acts like equals here.
            byte[] bytes = result.getScanRecord().getBytes();
            if (null != bytes && bytes.length > 16) {
                String value = String.format("%02X%02X", bytes[2], bytes[3]);
                if ("AA75".equalsIgnoreCase(value)) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(deviceName) && "KitchenScale".equals(deviceName)) {
            //厨房秤
            byte[] bytes = result.getScanRecord().getBytes();
            if (null != bytes && bytes.length > 16) {
                String value = String.format("%02X%02X", bytes[2], bytes[3]);
                if ("7A5F".equalsIgnoreCase(value)) {
                    return true;
                }
            }
        } else {
            // Other or unnamed devices match when they advertise any of four 16-bit service UUIDs,
            // written in full on the Bluetooth base UUID, and also carry manufacturer data with an
            // accepted company id.
            List<ParcelUuid> services = result.getScanRecord().getServiceUuids();
            if (services != null && (services.contains(new ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))) ||
                    services.contains(new ParcelUuid(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))) ||
                    services.contains(new ParcelUuid(UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb"))) ||
                    services.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"))))) {
                SparseArray<byte[]> arrayMfr = result.getScanRecord().getManufacturerData();
                if (arrayMfr != null && arrayMfr.size() > 0) {
                    if (isCompanyIdMatch(result)) {
                        return true;
                    }
                }
            }
        }

        // Reached whenever a rule fails at any step.
        return false;
    }

    /**
     * Checks for Bluetooth LE support
     *
     * @param context App context
     * @return Current state
     */
    public static int getBluetoothState(Context context) {
        // Check for Bluetooth LE Support
        if (!BleUtils.isBluetoothLeSupported(context)) {
            return STATE_UNSUPPORTED;
        }

        // Check for Bluetooth adapter
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        // isBluetoothLeSupported already fails on a null adapter, so a missing adapter is normally
        // reported as STATE_UNSUPPORTED by the first check.
        if (adapter == null) {
            return STATE_NO_ADAPTER;
        }

        // Bluetooth disabled
        if (!adapter.isEnabled()) {
            // An adapter that is still turning on counts as disabled here, unlike in
            // isBluetoothEnabled.
            return STATE_DISABLED;
        }

        return STATE_OK;
    }

    /**
     * Decodes the company id from the scale
     *
     * @param scanRecord Scale
     * @return Company id
     */
    private static int decodeCompanyId(ScanRecord scanRecord) {
        SparseArray<byte[]> arrayMfr = scanRecord.getManufacturerData();
        if (arrayMfr != null && arrayMfr.size() > 0) {
            // keyAt(0) is the smallest company id because SparseArray keeps its keys in ascending
            // order; any further ids in the advertisement are ignored, and a record with no
            // manufacturer data gives 0.
            return arrayMfr.keyAt(0);
        }
        return 0;
    }


    /**
     * Get a Bluetooth adapter
     *
     * @param context Application context
     *
     * @return Adapter
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // From API 18 the adapter comes from BluetoothManager; a missing manager service gives
        // null rather than an exception, so callers must handle a null adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // For API level 18 and above, get a reference to
            // BluetoothAdapter through BluetoothManager.
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return null;
            }

            return bluetoothManager.getAdapter();
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Has location permission
     *
     * @param context Context
     * @return boolean
     */
    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 location permissions are granted at run time and both coarse and fine
            // must be held; on older versions they are fixed at install, so the method returns
            // true.
            return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return true;
    }

    /**
     * Returns if the permission is granted
     *
     * @param context    Context
     * @param permission Permission
     * @return Status
     */
    public static boolean hasPermission(Context context, String permission) {
        // PermissionHelper does the actual check, and any result other than PERMISSION_GRANTED
        // counts as not granted.
        int status = PermissionHelper.checkSelfPermission(context, permission);
        return status == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Checks the company id from the advertising packet
     *
     * @param result Scan result
     * @return If the company is matches, the method returns true.
     */
    private static boolean isCompanyIdMatch(ScanResult result) {
        // The configured id is a hex string, and a null or empty value falls back to "ffff".
        // Example: a record whose first key is 0x01A8 (424) matches QN_COMPANY_ID whatever the
        // configuration, while "ffff" matches key 65535. A configured value that is not valid hex
        // makes Integer.parseInt throw NumberFormatException.
        String companyIdStr = ScanConfigManager.getInstance().getScanConfig().getCompanyId();
        if (TextUtils.isEmpty(companyIdStr)) {
            companyIdStr = DEFAULT_COMPANY_ID;
        }
        int decodeCompanyID = decodeCompanyId(result.getScanRecord());
        LogUtils.d(TAG, "扫描时设备厂商字段  decodeCompanyID -> " + decodeCompanyID + "  companyId -> " + companyIdStr);
        if (decodeCompanyID == Integer.parseInt(companyIdStr, 16) || decodeCompanyID == Integer.parseInt(QN_COMPANY_ID, 16)) {
            return true;
        }

        return false;
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context Context
     * @return defautl true
     */
    public static boolean isLocationEnabled(Context context) {
        // From API 23, location is on when the GPS or the network provider is enabled, and a
        // missing LocationManager counts as off; older versions always report true.
        if (Build.VERSION.SDK_INT >= 23) {
            LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
            if (locationManager == null) {
                return false;
            }
            boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gpsProvider || networkProvider;
        }
        return true;
    }

    /**
     * 判断手机蓝牙是否开启
     *
     * @param context Context
     * @return defautl true
     */
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter != null) {
            // STATE_TURNING_ON counts as enabled, so a radio that is starting up is not treated as
            // off; no adapter gives false.
            return adapter.isEnabled() || adapter.getState() == BluetoothAdapter.STATE_TURNING_ON;
        }
        return false;
    }

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @param ctx 上下文参数
     * @return true 表示开启
     */
    public static boolean isLocationServiceEnabled(Context ctx) {
        // One device brand gets its own check through secure settings; every other brand uses
        // isLocationEnabled.
        if ("vivo".equalsIgnoreCase(android.os.Build.BRAND)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Below API 19, location counts as on when the list of allowed providers is
                // non-empty.
                String allowedLocationProviders = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(allowedLocationProviders);
            }
            try {
                // From API 19, any location mode other than LOCATION_MODE_OFF counts as on; if the
                // setting is missing, the stack trace is printed and the method returns false.
                int locationMode = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return isLocationEnabled(ctx);
        }
    }

    /**
     * Checks the scale name and service uuids
     *
     */
    public static boolean matchesScanResult(ScanResult result) {
        // Delegates unchanged to matchesScale.
        boolean validScale = matchesScale(result);
        return validScale;
    }

    /**
     * Checks for Bluetooth LE support
     *
     * @param context App context
     * @return Boolean
     */
    public static boolean isBluetoothLeSupported(Context context) {
        // All three conditions are required: the LE system feature, a non-null adapter and API 18
        // or later.
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE) && getBluetoothAdapter(context) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
