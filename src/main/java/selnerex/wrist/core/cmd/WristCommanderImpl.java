/*
 * Implements WristCommander by mapping each call to a numeric command code plus an optional extra
 * and handing it to WristCmdSender, which broadcasts it locally. A single lazily created instance
 * holds the Context used for every broadcast. Plain commands go out with no extra, settings
 * objects go as Parcelable extras and toggles go as booleans. Several methods choose between a
 * bare command and one carrying data, depending on their argument. Each method returns the
 * sender's boolean, which is true when a receiver was registered.
 */
package selnerex.wrist.core.cmd;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.OtaUpgradeManager;

public class WristCommanderImpl implements WristCommander {

    /**
     * Context captured from the first getInstance call; every send in this class broadcasts
     * through it.
     */
    private Context context;

    private static WristCommanderImpl instance;

    private WristCommanderImpl(Context context){
        this.context = context;
    }

    /**
     * Creates the instance only on the first call. The context passed then is kept, and contexts
     * passed in later calls are ignored.
     */
    public static WristCommanderImpl getInstance(Context context){
        if(instance == null){
            instance = new WristCommanderImpl(context);
        }
        return instance;
    }

    @Override
    public boolean sendCmd1001() {
        return WristCmdSender.sendCmd(context, 1001);
    }

    /**
     * With all true, the bare 1005 command is sent with no extra. With all false, the same code
     * goes out carrying "extra_syn_history_data_all" set to false, so the two cases differ only by
     * whether that extra is present.
     */
    @Override
    public boolean syncHistoryData(@NonNull boolean all) {
        if(all) return WristCmdSender.sendCmd(context, 1005);
        else return WristCmdSender.sendBooleanCmd(context, 1005, "extra_syn_history_data_all", false);
    }

    @Override
    public boolean syncTodayData(@NonNull boolean all) {
        if(all) return WristCmdSender.sendCmd(context, 1004);
        else return WristCmdSender.sendBooleanCmd(context, 1004, "extra_syn_today_data_all", false);
    }

    /**
     * Uses short-circuit &&, so the history request (1005) is attempted only after the today
     * request (1004) returns true. If today returns false, history is never sent and false is
     * returned.
     */
    @Override
    public boolean syncData(@NonNull boolean all) {
        return syncTodayData(all) && syncHistoryData(all);
    }

    @Override
    public boolean bindDeviceUser(String uid) {
        // A null or empty uid sends bare 1008 without a uid extra, so null and "" produce the same
        // broadcast.
        if (uid == null || TextUtils.isEmpty(uid)) {
            return WristCmdSender.sendCmd(context, 1008);
        } else {
            return WristCmdSender.sendStringCmd(context, 1008, "extra_bind_device_user", uid);
        }
    }

    @Override
    public boolean unbindDeviceUser(String uid) {
        if (uid == null || TextUtils.isEmpty(uid)) {
            return WristCmdSender.sendCmd(context, 1009);
        } else {
            return WristCmdSender.sendStringCmd(context, 1009, "extra_unbind_device_user", uid);
        }
    }

    @Override
    public boolean setBleUser(@NonNull WristBleUser bleUser) {
        return WristCmdSender.sendParcelableCmd(context, 2001, "extra_cur_ble_user", bleUser);
    }

    @Override
    public boolean setCallPhone(@NonNull WristCallPhone phone) {
        return WristCmdSender.sendParcelableCmd(context, 2003, "extra_cur_call_phone", phone);
    }

    @Override
    public boolean setWristUnit(WristUnit unit) {
        return WristCmdSender.sendParcelableCmd(context, 2002, "extra_cur_wrist_unit", unit);
    }

    @Override
    public boolean setAlarm(@NonNull WristAlarm alarm) {
        return WristCmdSender.sendParcelableCmd(context, 2005, "extra_cur_set_alarm", alarm);
    }

    @Override
    public boolean setSedentary(@NonNull WristSedentary sedentary) {
        return WristCmdSender.sendParcelableCmd(context, 2004, "extra_cur_set_sedentary", sedentary);
    }

    @Override
    public boolean setMsg(@NonNull WristMsg msg) {
        return WristCmdSender.sendParcelableCmd(context, 2006, "extra_cur_set_msg", msg);
    }

    @Override
    public boolean setGoal(@NonNull WristGoal goal) {
        return WristCmdSender.sendParcelableCmd(context, 2007, "extra_cur_set_goal", goal);
    }

    /**
     * The five setEnable methods share the key "extra_cur_set_enable", so only the command code,
     * 2008 to 2012, tells them apart.
     */
    @Override
    public boolean setEnable2009(@NonNull boolean isEnable) {
        return WristCmdSender.sendBooleanCmd(context, 2009, "extra_cur_set_enable", isEnable);
    }

    @Override
    public boolean setEnable2010(@NonNull boolean isEnable) {
        return WristCmdSender.sendBooleanCmd(context, 2010, "extra_cur_set_enable", isEnable);
    }

    @Override
    public boolean setEnable2011(@NonNull boolean isEnable) {
        return WristCmdSender.sendBooleanCmd(context, 2011, "extra_cur_set_enable", isEnable);
    }

    @Override
    public boolean setEnable2008(boolean isEnable) {
        return WristCmdSender.sendBooleanCmd(context, 2008, "extra_cur_set_enable", isEnable);
    }

    @Override
    public boolean setEnable2012(@NonNull boolean isEnable) {
        return WristCmdSender.sendBooleanCmd(context, 2012, "extra_cur_set_enable", isEnable);
    }

    @Override
    public boolean setClearData(WristClearData data) {
        return WristCmdSender.sendParcelableCmd(context, 2014, "extra_clear_set_data", data);
    }

    @Override
    public boolean setMaxHeart(@NonNull int maxHeart) {
        return WristCmdSender.sendIntCmd(context, 2013, "extra_cur_heart_max", maxHeart);
    }

    @Override
    public boolean setHeartModel( WristHeartModel heartModel) {
        return WristCmdSender.sendParcelableCmd(context, 2018, "extra_heart_model_with_interval", heartModel);
    }

    @Override
    public boolean setNoDisturb( WristNoDisturb data) {
        return WristCmdSender.sendParcelableCmd(context, 2015, "extra_config_disturb_data", data);
    }

    @Override
    public boolean setSectionState(@NonNull WristSectionState sectionState) {
        return WristCmdSender.sendParcelableCmd(context, 2016, "extra_section_set_data", sectionState);
    }

    @Override
    public boolean setHeartRemind(WristHeartRemind date) {
        return WristCmdSender.sendParcelableCmd(context, 2019, "extra_heart_rate_remind", date);
    }

    /**
     * The result flag is inverted into an int: true becomes 0 and false becomes 1. It is sent
     * under "extra_sport_result" alongside the state under "extra_sport_status" with command 1016.
     */
    @Override
    public boolean replySportStatus(int type, boolean result) {
        return WristCmdSender.sendTwoIntCmd(context, 1016, "extra_sport_status", type, "extra_sport_result", !result ? 1 : 0);

    }

    /**
     * Sends the same 1016 layout as replySportStatus, with the arguments in the opposite order.
     * isAgree true gives 0 and false gives 1.
     */
    @Override
    public boolean replySportRequest(boolean isAgree, int value) {
        return WristCmdSender.sendTwoIntCmd(context, 1016, "extra_sport_status", value, "extra_sport_result", !isAgree ? 1 : 0);
    }

    @Override
    public boolean sendSportData(WristSport data) {
        return WristCmdSender.sendParcelableCmd(context, 2020, "extra_send_sport_data", data);
    }

    @Override
    public boolean sendCmd1033() {
        return WristCmdSender.sendCmd(context, 1033);
    }

    /**
     * A null or empty path sends bare 1012. Any other path is read whole into memory by
     * OtaUpgradeManager.readFile, and its bytes are sent under command 2021 in a single broadcast.
     */
    @Override
    public boolean startOta(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return WristCmdSender.sendCmd(context, 1012);
        } else {
            byte[] bytes = OtaUpgradeManager.readFile(path);
            return WristCmdSender.sendBytesCmd(context, 2021, "extra_ota_data", bytes);
        }
    }

    @Override
    public boolean sendCmd1010() {
        return WristCmdSender.sendCmd(context, 1010);
    }

    @Override
    public boolean sendCmd1007() {
        return WristCmdSender.sendCmd(context, 1007);
    }

    @Override
    public boolean sendCmd1015() {
        return WristCmdSender.sendCmd(context, 1015);
    }

    @Override
    public boolean sendCmd1011() {
        return WristCmdSender.sendCmd(context, 1011);
    }
}
