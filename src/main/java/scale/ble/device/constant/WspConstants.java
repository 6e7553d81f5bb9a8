/*
 * Holds the scale protocol's command codes and string keys as interface constants. The command
 * codes are ints, and the strings name an extra that carries a command type, the command type
 * values placed in it, and an action for sending such a command.
 */
package scale.ble.device.constant;

public interface WspConstants {
    // 协议命令码
    int CMD_800 = 0x320;
    /**
     * Each code's hexadecimal value equals the number in its name; for example, 0x321 is 801 and
     * 0x333 is 819.
     */
    int CMD_801 = 0x321;
    int CMD_802 = 0x322;
    int CMD_809 = 0x329;
    int CMD_810 = 0x32A;
    int CMD_813 = 0x32D;
    int CMD_814 = 0x32E;
    int CMD_815 = 0x32F;
    int CMD_816 = 0x330;
    int CMD_817 = 0x331;
    int CMD_818 = 0x332;
    int CMD_819 = 0x333;
    String EXTRA_WSP_CMD_TYPE = "extra_wsp_cmd_type";
    String EXTRA_TYPE_SYNC_TIME = "extra_type_sync_time";
    String EXTRA_TYPE_USER_REGISTER = "extra_type_user_register";
    String EXTRA_TYPE_USER_VISIT = "extra_type_user_visit";
    String EXTRA_TYPE_USER_LIST_DELETE = "extra_type_user_list_delete";
    String EXTRA_TYPE_USER_INFO_MODIFY = "extra_type_user_info_modify";
    /**
     * From here on the values are upper case, unlike the keys above, so any match must use the
     * exact string.
     */
    String EXTRA_TYPE_USER_DEFINED_LIST_DELETE = "EXTRA_TYPE_USER_DEFINED_LIST_DELETE";
    String EXTRA_TYPE_START_OTA_VERSION = "EXTRA_TYPE_START_OTA_VERSION";
    String EXTRA_TYPE_START_OTA_OTHER = "EXTRA_TYPE_START_OTA_OTHER";
    String EXTRA_TYPE_UPDATE_MEASURE_RECORD = "EXTRA_TYPE_UPDATE_MEASURE_RECORD";

    String ACTION_SEND_WSP_CMD = "action_send_wsp_cmd";
}
