/*
 * Defines Intent action names and extra keys, with each action placed near the extra keys that
 * share its name. A few int, long and double values are mixed in among the strings. As interface
 * fields they are implicitly public, static and final. Being constant expressions, they are copied
 * into the classes that use them, so a changed value takes effect only after those classes are
 * rebuilt.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

/**
 * Intent action and extra keys. Most values carry the com.dravanex.scale.constant. prefix, and
 * receivers must match the exact string.
 */
public interface BroadcastActions {
    /**
     * Two actions declared apart from their groups; EXTRA_WIFI_CONNECT_STATUS is declared further
     * down, with the sync extras.
     */
    public static final String BROADCAST_FOOD_GET_SCALE = "com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE";
    public static final String WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.WIFI_CONNECT_STATUS";


    /**
     * An action, its two extra keys and a separate SUCCESS action; Android matches actions by
     * exact string, so a receiver filtering on one of these never gets the other.
     */
    public static final String BROADCAST_WRITE_SCALE_MODEL = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL";
    public static final String EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL";
    public static final String EXTRA_WRITE_SCALE_MODEL_MAC = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_MAC";
    public static final String BROADCAST_WRITE_SCALE_MODEL_SUCCESS = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS";
    /**
     * The VA_ register, delete and visit actions are distinct strings from the GET_ ones below, so
     * a filter for BROADCAST_GET_USER_REGISTER_DATA does not match
     * BROADCAST_VA_USER_REGISTER_DATA.
     */
    public static final String BROADCAST_VA_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA";
    public static final String BROADCAST_VA_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA";
    public static final String BROADCAST_VA_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA";

    /**
     * Each GET_ action here sits beside an extra key of the same name; the user-defined delete
     * pair is a separate pair of strings from the plain delete pair.
     */
    public static final String BROADCAST_GET_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA";
    public static final String EXTRA_USER_REGISTER_DATA = "com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA";
    public static final String EXTRA_USER_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA";
    public static final String BROADCAST_GET_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA";
    public static final String BROADCAST_GET_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA";
    public static final String EXTRA_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA";
    public static final String EXTRA_USER_VISIT_DATA = "com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA";
    public static final String BROADCAST_GET_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA";


    /**
     * Extra keys only; no action of their own is declared in this block.
     */
    public static final String EXTRA_WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS";
    public static final String EXTRA_ON_SYNC_USER_RESULT = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT";
    public static final String EXTRA_ON_SYNC_USER_ID = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID";
    public static final String EXTRA_ON_SYNC_USER_INDEX = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX";


    /**
     * The string ends in _DATA, which the constant name drops, so a receiver must use the constant
     * and not a string rebuilt from the name.
     */
    public static final String BROADCAST_ON_READY_READ_WEIGHT_BODY = "com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA";
    public static final String BROADCAST_ON_SYNC_USER_INFO_COMPLETE = "com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE";
    public static final String BROADCAST_GET_STABLE_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT";
    /**
     * Declared beside BROADCAST_GET_STABLE_WEIGHT; unlike most keys here, its name has no EXTRA_
     * prefix, though its value keeps the package prefix.
     */
    public static final String STABLE_WEIGHT = "com.dravanex.scale.constant.STABLE_WEIGHT";
    public static final String BROADCAST_GET_SCALE_OTA_INFO = "com.dravanex.scale.constant.BROADCAST_GET_SCALE_OTA_INFO";

    public static final String EXTRA_OTA_BLE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION";
    public static final String EXTRA_OTA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION";
    public static final String EXTRA_IS_SUPPORT_OTA = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_OTA";

    /**
     * Int codes mixed in among the strings; the values are 5 to 9 and -1, as their names say.
     */
    public static final int SCALE_CODE_FIVE = 5;
    public static final int SCALE_CODE_SIX = 6;
    public static final int SCALE_CODE_SEVEN = 7;
    public static final int SCALE_CODE_EIGHT = 8;
    public static final int SCALE_CODE_NINE = 9;
    public static final int SCALE_CODE_NEG_ONE = -1;

    public static final String BROADCAST_GET_WSP_BOW_LOCATION = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION";
    public static final String BROADCAST_GET_WSP_BOW_SN = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN";
    public static final String EXTRA_WSP_BOW_LOCATION = "com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION";
    public static final String EXTRA_GET_WSP_BOW_SN = "com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN";

    /**
     * OtaConstants declares a field with the same name, EXTRA_OTA_PROGRESS, holding a different
     * string; a class that implements both interfaces must qualify it with the interface name, or
     * the reference is ambiguous and fails to compile.
     */
    public static final String BROADCAST_GET_OTA_PROGRESS = "com.dravanex.scale.constant.BROADCAST_GET_OTA_PROGRESS";
    public static final String EXTRA_OTA_PROGRESS = "com.dravanex.scale.constant.EXTRA_OTA_PROGRESS";
    /**
     * Like STABLE_WEIGHT, this name has no EXTRA_ or BROADCAST_ prefix, while its value keeps the
     * package prefix.
     */
    public static final String IS_SUPPORT_HEART_DATA = "com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA";



    public static final String BROADCAST_FOODIET_BLE_PEEL = "com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL";
    public static final String BROADCAST_GET_REAL_TIME_DATA = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA";

    public static final String BROADCAST_GET_FOOD_SCALE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA";

    public static final String EXTRA_IS_WEIGHT_PEEL = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL";

    public static final String EXTRA_IS_WEIGHT_OVERLOAD = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD";

    public static final String EXTRA_IS_WEIGHT_NEGATIVE = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE";
    public static final long MIN_VALID_TIMESTAMP = 946656000L;
    public static final String EXTRA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_SCALE_VERSION";
    public static final long TIME_1500 = 1500L;
    public static final double WEIGHT_LIMIT_250 = 250.0;
    public static final long TIME_4500 = 4500L;
    /**
     * The int literal 10 is widened to the double 10.0 when the field is declared.
     */
    public static final double THRESHOLD_TEN = 10;

    public static final String EXTRA_SCALE = "com.dravanex.scale.constant.EXTRA_SCALE";

    public static final String EXTRA_USER = "com.dravanex.scale.constant.EXTRA_USER";

    public static final String EXTRA_NOT_CHECK_GPS_PERMISSION = "com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION";

    public static final String EXTRA_WEIGHT = "com.dravanex.scale.constant.EXTRA_WEIGHT";
    public static final String BROADCAST_GET_REAL_TIME_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT";

    public static final String EXTRA_WEIGHT_LEFT = "com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT";

    public static final String EXTRA_IS_PREGNANT_WOMAN = "com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN";
    public static final String EXTRA_MEASURED_DATA = "com.dravanex.scale.constant.EXTRA_MEASURED_DATA";

    public static final String BROADCAST_GET_STORE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA";

    public static final String EXTRA_STORE_DATAS = "com.dravanex.scale.constant.EXTRA_STORE_DATAS";

    public static final String BROADCAST_GET_BATTERY_DATA = "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA";

    public static final String EXTRA_BATTERY_DATA = "com.dravanex.scale.constant.EXTRA_BATTERY_DATA";

    public static final String BROADCAST_GET_IS_SUPPORT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA";
    public static final String EXTRA_IS_STEADY = "com.dravanex.scale.constant.EXTRA_IS_STEADY";

    /**
     * The string has no underscore between WEIGHT and RADIO, unlike the constant name, so a key
     * rebuilt from the name would not match.
     */
    public static final String EXTRA_WEIGHT_RADIO = "com.dravanex.scale.constant.EXTRA_WEIGHTRADIO";

    public static final String EXTRA_SCAN_RESULT_DATA = "com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA";

    public static final String EXTRA_IS_STANDBY = "com.dravanex.scale.constant.EXTRA_IS_STANDBY";

    public static final String EXTRA_SUPPORT_UNIT_LIST = "com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST";

    /**
     * These two have no package prefix and are lowercase, a different form from every other key in
     * this interface.
     */
    public static final String EXTRA_WSP_WIFI_INFO = "extra_wsp_wifi_info";
    public static final String BROADCAST_WSP_WIFI_INFO = "broadcast_wsp_wifi_info";



}
