/*
 * Declares the callback contract for a wrist device session, grouped by name into link events
 * (connect, disconnect, pairing, service readiness, signal strength), sync lifecycle steps (start,
 * progress, completion, cancel, end), data-transfer notices (range, progress, finish) and one
 * receive method per device setting or record, each delivering a model object. Every method
 * returns void, so an implementer only reacts to an event and passes nothing back to whoever calls
 * it. The interface holds no state of its own.
 */
package selnerex.core.wrist.callback;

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
 * No method has a default body, so every implementing class must define all of them, even the ones
 * it ignores.
 */
public interface WristDataCallback {

    public void onConnected();

    public void onDisconnected();

    public void onServiceReady();

    public void onSyncStart();

    public void onSyncCompleted();

    public void onSyncCancelled();

    public void onSyncEnd();

    public void onPaired();

    public void onRssiReceived(int rssi);

    public void onResultReceived(int action, boolean success);

    public void onFinished();

    public void onReady();

    public void onRangeReceived(int key, int dataLength);

    public void onProgressChanged(int total);

    public void onDataFinished();

    public void onUnitReceived(WristUnit unit);

    public void onTimestampReceived(long secondTimestamp);

    public void onGoalReceived(WristGoal goal);

    public void onAlarmReceived(WristAlarm alarm);

    public void onFirmwareVersion(String versionName);

    public void onSectionStateReceived(WristSectionState sectionState);

    public void onBatteryLevelReceived(int percent);

    public void onUserReceived(WristBleUser user);

    public void onMsgReceived(WristMsg msg);

    public void onDeviceNameReceived(String deviceName);

    public void onClearDataReceived(WristClearData clearData);

    public void onSedentaryReceived(WristSedentary sedentary);

    public void onStatusReset();

    public void onFailed();

    void onNoDisturbReceived(WristNoDisturb msg);//Do not disturb mode Settings

    void onCallPhoneReceived(WristCallPhone msg);//call phone settings

    void onSportReceived(WristSport msg);//Sports Model Settings

    void onPairedReady();

    void onWriteSuccess();

    void onHeartModelReceived(WristHeartModel msg);//Heart rate model

    void onHeartRemindReceived(WristHeartRemind msg);
}
