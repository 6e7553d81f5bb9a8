/*
 * Declares the wristband operations an implementation must provide. These include sync progress
 * hooks such as onSyncStart, onSyncEnd and onDataFinished, and handlers taking heart-remind,
 * sedentary and goal objects. The rest are command methods for binding, time, alarms, messages,
 * units, sport data, OTA and data sync.
 */
package sdk.wrist.device.ido;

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

/**
 * 手环指令：每个方法组一条指令放入发送队列
 */
public interface SendManager {

    void onSyncStart();

    void onResultReceived(int type, boolean isEnable);

    void onSyncEnd();

    void onHeartRemindReceived(WristHeartRemind wristHeartRemind);

    void onDataFinished();

    void onSedentaryReceived(WristSedentary sedentary);

    void onGoalReceived(WristGoal goal);

    /**
     * Overloaded: this variant takes a user id, while the unbindWrist below takes none.
     */
    void unbindWrist(String userId);

    void msgRemind(WristMsg wristMsg);

    void setHeartMax(int heartMax);

    void fetchWristSupportFunction();

    void setWristUnit(WristUnit unit);

    void unbindWrist();

    void startOTA();

    void fetchWristMac();

    void syncHistoryDataWithType(int healthType);

    void cancelBindWrist();

    void bindWrist(String userId);

    /**
     * Overloaded with syncTime(long mills) further down; this form takes no time argument.
     */
    void syncTime();

    void setHeartModel(WristHeartModel wristHeartModel);

    void fetchWristInfo();

    void hangUpPhone();

    void setWristUser(WristBleUser user);

    void sendSportData(WristSport wristSport);

    void syncTodayData();

    void alarmRemind(WristAlarm alarm);

    void clearSet(WristClearData clearData);

    void restart();

    void syncTodayDataWithType(int healthType);

    void bindPhone();

    void setSportStatus(int sportStatus, int result);

    void configSectionState(WristSectionState sectionState);

    void callPhone(WristCallPhone callPhone);

    void configNoDisturb(WristNoDisturb noDisturb);

    void syncTime(long mills);

    void sendEraseCommand();
}
