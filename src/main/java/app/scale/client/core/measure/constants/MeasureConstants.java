/*
 * Collects compile-time constants for measuring: device model names (most models in a plain and a
 * "Yolanda-"-prefixed form), broadcast action strings, key strings and small integer codes.
 * Interface fields are implicitly public static final, so users read them by name. Because their
 * values are copied into the classes that use them, changing one means recompiling those classes
 * too. Several names hold equal values, so two such names cannot both label cases in one switch.
 */
package app.scale.client.core.measure.constants;

public interface MeasureConstants {
    /**
     * Each prefixed name is the plain model name with "Yolanda-" in front, e.g. "Yolanda-CS10C"
     * for "CS10C", so matching on the plain name needs a contains or suffix check.
     */
    String cs20fPrefixedName = "Yolanda-CS20F";
    String cs10cPrefixedName = "Yolanda-CS10C";
    String cs10cName = "CS10C";
    String cs10PrefixedName = "Yolanda-CS10";
    String cs10Name = "CS10";
    String cs30aName = "CS30A";
    String cs30aPrefixedName = "Yolanda-CS30A";
    String cs20ePrefixedName = "Yolanda-CS20E";
    String cs20eName = "CS20E";
    String cs20fName = "CS20F";
    String cs20gPrefixedName = "Yolanda-CS20G";
    String cs20gName = "CS20G";
    /**
     * Prefix rather than a full key, so callers append their own suffix to form each cache key.
     */
    String historyCachePrefix = "history_cache_";
    String cs30cName = "CS30C";
    String keyUserId = "key_user_id";
    /**
     * Doubles, so arithmetic with them is floating point: an int 7 divided by ratioTwo gives 3.5,
     * not 3.
     */
    double ratioTwo = 2.0;
    String spWristBandVersionNew = "sp_wrist_band_version_new";
    double thresholdFifty = 50.0;
    String keyDoubleScaleModel = "key_double_scale_model";
    /**
     * Has the same value as modeOneB, so the two cannot be told apart by value.
     */
    int modeOne = 1;
    String keyIsFromWspScale = "key_is_from_wsp_scale";
    String keyIsFromDoubleScale = "key_is_from_double_scale";
    /**
     * Receivers must filter on the exact string; most actions start with "broadcast_", but
     * actionLatestMeasuredDataUpdate starts with "action_".
     */
    String actionScaleUserInsufficientFinish =
            "broadcast_scale_user_insufficient_finish_action";
    String keyState = "key_state";
    int stateThree = 3;
    int stateTwo = 2;
    String keyIsFromMain = "key_is_from_main";
    int bindFormTypeOne = 1;
    String bindDeviceFormType = "bind_device_form_type";
    String actionMeasureTipsFinish = "broadcast_measure_tips_finish";
    String actionMeasureTipsFailure = "broadcast_measure_tips_failure";
    String actionTemporaryUse = "broadcast_temporary_use";
    String keyNoWarnEightScaleDesc = "key_no_warn_eight_scale_desc";
    String actionMeasureFinish = "broadcast_measure_finish";
    String keyDoubleScaleDesc = "key_double_scale_desc";
    String keyDoubleScalePairMac = "key_double_scale_pair_mac";
    String actionBabyMeasureDataUpdate = "broadcast_baby_measure_data_update";
    String keyIsShowWspNetworkError = "key_is_show_wsp_network_error";
    String extraBabyMeasureData = "extra_baby_measure_data";
    String actionShowWspProcessError = "broadcast_show_wsp_process_error";
    String keyIsShowWspFullError = "key_is_show_wsp_full_error";
    String actionTemporaryUseOverTime = "broadcast_temporary_use_over_time";
    String actionTemporaryUseConnecting = "broadcast_temporary_use_connecting";
    String actionTemporaryUseFinish = "broadcast_temporary_use_finish";
    String actionTemporaryUseData = "broadcast_temporary_use_data";
    String keyIsUserVisitor = "key_is_user_visitor";
    String actionMeasureTipsSuccess = "broadcast_measure_tips_success";
    String measureModel = "measure_model";
    int modeZero = 0;
    int modeOneB = 1;
    int modeTwo = 2;
    int levelTwo = 2;
    int levelThree = 3;
    int levelFive = 5;
    int levelFour = 4;
    int levelSeven = 7;
    String actionLatestMeasuredDataUpdate = "action_latest_measured_data_update";
    int statusZero = 0;
    /**
     * Negative codes sit next to zero and positive ones, so a check for "set" must not assume
     * values above zero.
     */
    int statusMinusOne = -1;
    int statusTwo = 2;
    int flagZero = 0;
    int flagOne = 1;
    /**
     * Brand names kept as Unicode escape sequences so the source file stays ASCII.
     */
    String brandNameA = "\u4e91\u5eb7\u5b9d";
    /**
     * Holds the same text as the "current_device" literal DeviceRepository reads and writes;
     * editing it here does not change that repository's key.
     */
    String keyCurrentDevice = "current_device";
    String brandNameB = "\u8d1d\u96c5";
    String keyCurrentWrist = "current_wrist";
    String keyLatestWristMac = "latest_wrist_mac";
    int valueOne = 1;
    int valueZero = 0;
    /**
     * Same value as valueZero, as valueOneB is to valueOne.
     */
    int valueZeroB = 0;
    int valueOneB = 1;
    int valueMinusTwo = -2;
    int valueMinusOne = -1;
    String cs20aPrefixedName = "Yolanda-CS20A";
    String cs20aName = "CS20A";
    int levelSix = 6;
    String keyScanHeightDeviceResult = "scan_height_device_result";
}
