/*
 * Gathers the string and integer constants shared across the app: SharedPreferences key names,
 * broadcast action names, intent extra names, unit and time-of-day codes, and small integer
 * values. Nothing here runs; callers read the fields directly or by implementing the interface.
 * Each string is matched by exact equality wherever it is stored or received, so changing a
 * literal detaches it from data already saved under the old text. Names ending in PREFIX hold
 * strings ending in an underscore, so text appended after them stays separated.
 */
package app.base.core.common.model.constant;

/**
 * <p>
 * SharedPreference使用到的key
 * </p>
 */
public interface UserGuideKeys {
    // 用户引导信息是否完成
    String userGuideKey = "sp_key_user_guide";

    /**
     * Fields of an interface are implicitly public, static and final, so these modifiers add
     * nothing; the bare userGuideKey above is just as much a constant.
     */
    public static final int SAMPLE_COUNT = 3;

    public static final int TRIAL_DAYS = 30;
    public static final String TIME_MORNING = "morning";
    public static final String TIME_AFTERNOON = "afternoon";

    // 测量单位
    public static final String UNIT_LB = "lb";
    /**
     * The four unit codes are distinct literals; UNIT_ST_ONLY is its own value, not UNIT_ST with a
     * flag, so code branching on units needs a case for each.
     */
    public static final String UNIT_KG = "kg";
    public static final String UNIT_ST = "st";
    public static final String UNIT_ST_ONLY = "st_only";

    // 语音提醒的开关键值
    public static final String VOICE_SWITCH_KEY = "voice_switch";

    // 显示体型键值
    public static final String BODY_SHAPE_KEY = "body_shape";

    // 显示体年龄键值
    public static final String BODY_AGE_KEY = "body_age";

    // 是否第一次启动的标记
    public static final String FIRST_ENTER_KEY = "first_enter";

    // Google Fit的开启状态值
    public static final String GOOGLE_FIT_SWITCH_KEY = "google_fit_switch";

    // Fit Bit的开启状态值
    public static final String FIT_BIT_SWITCH_KEY = "fit_bit_switch";

    // Fit Bit 的通行证
    public static final String FIT_BIT_ACCESS_TOKEN_KEY = "fit_bit_access_token";
    // Fit Bit 的用户ID
    public static final String FIT_BIT_USER_ID_KEY = "FIT_BIT_USERID";
    // Fit Bit 的刷新令牌 KEY
    public static final String FIT_BIT_REFRESH_TOKEN_KEY = "fit_bit_refresh_token";
    // Fit Bit 的授权码
    public static final String FIT_BIT_BEAR_KEY = "FIT_BIT_BEAR";
    // 瘦身 key
    public static final String REDUCE_KEY = "sp_key_reduce";

    // 三星健康开关
    public static final String S_HEALTH_SWITCH_KEY = "sHealth_switch";

    public static final String FIT_BIT_REFRESH_TOKEN_TIME_KEY = "fit_bit_refresh_token_time";

    // 颜色 key
    public static final String COLOR_KEY = "sp_key_color";

    // 增肌 key
    public static final String ADD_KEY = "sp_key_add";

    // 通知刷新主题色的数据
    public static final String ACTION_THEME_COLOR = "action_themecolor";

    // 保持 key
    public static final String STEADY_KEY = "sp_key_steady";

    // 通知 刷新红点
    public static final String ACTION_RED_DOG = "action_red_dog";

    // 红点值
    public static final String RED_DOG_FLAG_KEY = "key_red_dog_flag";

    // 通知刷新 商品红点
    public static final String ACTION_PRODUCT_RED_DOG = "action_product_red_dog";

    // 系统消息最后的ID
    public static final String SYSTEM_LAST_ID_KEY = "key_system_last_id";

    // 通知删除 历史数据
    public static final String ACTION_DELETE_HISTORY_DATA = "action_delete_history_data";

    /**
     * Several ints here share one value: TYPE_2, VALUE_TWO and LEVEL_TWO are all 2, and VALUE_ONE,
     * LEVEL_ONE, FLAG_ONE, STATE_ON and DEFAULT_ON are all 1; as compile-time constants they can't
     * appear as two labels of the same switch, and comparing one against another is always equal.
     */
    public static final int TYPE_2 = 2;

    /** 未知测量 */
    public static final String UNKNOWN_MEASUREMENT = "unknown_measurement";
    /** 已知测量 */
    public static final String ACTION_SEND_KNOWN_MEASURE = "action_send_known_measure";
    /** 测量值 */
    public static final String MEASUREMENT_KEY = "measurement";
    /** 描述信息 */
    public static final String MESSAGE_KEY = "message";

    /** 是否开启debug模式的键值 */
    public static final String BLE_DEBUG_KEY = "ble_debug";

    public static final String NEW_PASS_WORD_KEY = "key_new_pass_word";

    public static final String UPDATE_MESSAGE_KEY = "key_update_message";

    /**
     * Each VALUE_ name spells its own number, so changing a value would make the name wrong; the
     * group is unordered and continues with VALUE_TWO, VALUE_THREE and VALUE_SIXTEEN further down.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWELVE = 12;
    public static final int VALUE_NINE = 9;
    public static final int VALUE_EIGHT = 8;
    public static final int VALUE_ELEVEN = 11;
    public static final int VALUE_FIFTEEN = 15;
    public static final int VALUE_EIGHTEEN = 18;

    // 更新user数据的广播
    public static final String ACTION_UPDATE_WSP_SCALE_USER = "action_update_wsp_scale_user";
    public static final String QN_WIFI = "QN-Wifi";
    /** 最后同步成功的时间前缀 */
    public static final String LAST_SYN_TIME_KEY_PREFIX = "key_sp_last_syn_time_";

    /** 上一次查询到的时间前缀 */
    public static final String PREVIOUS_TIME_KEY_PREFIX = "key_sp_previous_time_";

    /**
     * Paired with ACTION_SEND_KNOWN_MEASURE above; a sender and its receiver must use the same
     * constant, since the two action strings differ only in known versus unknown.
     */
    public static final String ACTION_SEND_UNKNOWN_MEASURE = "action_send_unknown_measure";

    /** 测量页面的id前缀 */
    public static final String MEASURE_FRAGMENT_VS_ID_KEY_PREFIX = "key_measure_fragment_vs_id_";

    /** 最老数据的Id */
    public static final String OLDEST_DATA_ID_KEY = "key_oldest_data_id";

    /** 测量页面的Item变化的广播 */
    public static final String ACTION_MEASURE_FRAGMENT_VS_ITEM_CHANGE = "action_measure_fragment_vs_item_change";

    /** 测量页面的服务器Id */
    public static final String MEASURE_FRAGMENT_VS_SERVER_ID_KEY = "key_measure_fragment_vs_server_id";

    /**
     * A two-dash literal rather than an empty string, so a check for this value must compare
     * against the constant; isEmpty() returns false for it.
     */
    public static final String EMPTY_VALUE = "--";

    public static final int VALUE_TWO = 2;

    /** 测量方式的key */
    public static final String MEASURE_METHOD_KEY = "measure_method";

    public static final int SIZE_EIGHT = 8;

    public static final int VALUE_THREE = 3;

    /** 国家代码 */
    public static final String AREA_CODE_KEY = "sp_key_area_code";

    /**
     * The voice name keys for reduce, steady and add (VOICE_ADD_NAME_KEY below) are separate
     * entries from REDUCE_KEY, STEADY_KEY and ADD_KEY, whose text begins with sp_key_.
     */
    public static final String VOICE_REDUCE_NAME_KEY = "voice_reduce_name";

    public static final String VOICE_STEADY_NAME_KEY = "voice_steady_name";

    /** 闹钟的时 */
    public static final String ALARM_CLOCK_HOUR_KEY = "alarm_clock_hour";

    /** 宝宝的Name */
    public static final String VOICE_BABY_NAME_KEY = "voice_baby_name";

    /** 更新人体成分的Action */
    public static final String ACTION_BODY_COMPOSITION = "action_body_composition";

    /** 更新身高单位的Action */
    public static final String ACTION_HEIGHT_UNIT = "action_height_unit";

    /** 更新体重单位的Action */
    public static final String ACTION_WEIGHT_UNIT = "action_weight_unit";

    /**
     * There is no LEVEL_THREE: the declared levels are 1, 2 and 4, so they are not consecutive.
     */
    public static final int LEVEL_ONE = 1;

    /** 系统国家代码的 Key */
    public static final String AREA_CODE_SYSTEM_KEY = "sp_key_area_code_system";

    /** 主题色索引的 Key */
    public static final String THEME_COLOR_INDEX_KEY = "sp_key_theme_color_index";

    /** 主题色的 Key */
    public static final String THEME_COLOR = "theme_color";

    /** 语言的 Key */
    public static final String LANGUAGE_KEY = "sp_key_language";

    /** Locale 的 Key */
    public static final String LOCALE_KEY = "sp_key_locale";

    /** 语言地区的 Key */
    public static final String LANGUAGE_AREA_KEY = "sp_key_language_area";

    /** 是否设置过语言 Key */
    public static final String IS_SETTING_LANGUAGE_KEY = "is_setting_language";

    /** 闹钟状态的 前缀 */
    public static final String CLOCK_STATUS_PREFIX = "clock_status_";

    /** 设备默认语言Key */
    public static final String SYSTEM_LANGUAGE_KEY = "sp_key_system_language";

    /** 闹钟状态的 key */
    public static final String ALARM_CLOCK_STATUS_KEY = "alarm_clock_status";

    /**
     * Pairs with CLOCK_STATUS_PREFIX; both end in an underscore, so an appended suffix gives two
     * distinct keys, one for time and one for status.
     */
    public static final String CLOCK_TIME_PREFIX = "clock_time_";

    /** 闹钟的分 */
    public static final String ALARM_CLOCK_MINUTE_KEY = "alarm_clock_minute";

    public static final String ALARM_CLOCK_REPORT_KEY = "alarm_clock_report";

    /** 闹钟的name */
    public static final String ALARM_CLOCK_ALARM_NAME_KEY = "alarm_clock_alarm_name";

    /** 锁定标记的键值 */
    public static final String LOCK_FLAG_KEY = "lock_flag";

    /** 锁定密码 */
    public static final String LOCK_PWD_KEY = "lock_pwd";

    public static final String VOICE_ADD_NAME_KEY = "voice_add_name";

    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_FOUR = 4;

    /** 重量单位的key */
    public static final String UNIT_WEIGHT_KEY = "unit_weight";

    /** 是否需要请求GPS状态 */
    public static final String GPS_OPEN_ALERT_KEY = "KEY_GPS_OPEN_ALERT";

    /** 是否请求权限 */
    public static final String ACTIVITY_PERMISSION_KEY = "KEY_ACTIVITY_PERMISSION";

    /**
     * The two battery keys differ only in their last word and are stored as separate entries.
     */
    public static final String BATTERY_RESID_KEY = "key_sp_battery_resid";

    public static final String BATTERY_LEVEL_KEY = "key_sp_battery_level";

    /** 是否需要替换本地的sp保存值 */
    public static final String REPLACE_SP_VALUE_KEY = "key_replace_sp_value";

    /** 位为1 */
    public static final int FLAG_ONE = 1;

    /** 是否清除设备信息中的数据data */
    public static final String CLEAR_DEVICE_INFO_DATA_KEY = "key_clear_deviceinfo_data";

    /** 位为0 */
    public static final int FLAG_ZERO = 0;

    /** 请求错误Url */
    public static final String EXTRA_ERROR_URL = "extra_error_url";

    /** 当前错误的状态码 */
    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    /** 当前错误的信息 */
    public static final String EXTRA_ERROR_MSG = "extra_error_msg";

    /** 是否需要请求蓝牙的状态 */
    public static final String BLE_OPEN_ALERT_KEY = "KEY_BLE_OPEN_ALERT";

    /** 是否需要请求蓝牙的权限 */
    public static final String BLE_PERMISSION_ALERT_KEY = "KEY_BLE_PERMISSION_ALERT";

    /** 是否第一次进入app */
    public static final String IS_FIRST_ENTER_KEY = "key_is_first_enter";

    /** 是否第一次以游客身份进入app */
    public static final String IS_TOURIST_ENTER_KEY = "key_is_tourist_enter";

    /** 通知DEBUG模式的错误 */
    public static final String BROADCAST_DEBUG_ERROR = "broadcast_debug_error";

    /** 显示品牌的开关 */
    public static final String SHOW_BRAND_SWITCH_KEY = "key_show_brand_switch";

    /**
     * These three device-type strings overlap: height_weight_scale ends with scale and starts with
     * height, so matching must use whole-string equality; endsWith or contains would confuse them.
     */
    public static final String HEIGHT_METER = "height_meter";

    public static final String SCALE = "scale";

    public static final String HEIGHT_WEIGHT_SCALE = "height_weight_scale";

    /** 本地服务器的端口 key */
    public static final String LOCAL_SERVER_PORT_KEY = "local_server_port";

    /**
     * -1 lies outside the 0 and 1 used by STATE_OFF and STATE_ON, so it can mark an absent value
     * without colliding with either state.
     */
    public static final int NONE = -1;

    /** 状态开 */
    public static final int STATE_ON = 1;

    /** 状态关 */
    public static final int STATE_OFF = 0;

    /** 默认值，打开 */
    public static final int DEFAULT_ON = 1;

    public static final String IS_SHOW_LOCATION_KEY = "key_is_show_location";

    /** 从后台回到前台 */
    public static final String ACTION_BACK_TO_FRONT = "action_back_to_front";

    /** 显示品牌商城 */
    public static final String SHOW_BRAND_MALL_KEY = "key_show_brand_mall";

    public static final int VALUE_SIXTEEN = 16;

    /**
     * This key has no trailing underscore, unlike the ID prefix key, so appending a suffix
     * directly would run the words together.
     */
    public static final String MEASURE_FRAGMENT_VS_TIMESTAMP_KEY = "key_measure_fragment_vs_timestamp";

    /** 默认值位 0 */
    public static final int DEFAULT_ZERO = 0;

}
