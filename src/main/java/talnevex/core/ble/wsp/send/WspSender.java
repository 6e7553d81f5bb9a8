/*
 * Declares the commands a caller can issue to the scale, covering user records, measurement, time,
 * units, WiFi scanning and configuration, version and OTA file info, and device control.
 * NewWspSendManager implements it, turning several calls into byte packets and leaving the rest as
 * no-ops, so callers cannot count on every method sending anything.
 */
package talnevex.core.ble.wsp.send;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;

public interface WspSender {

    void setWeightUnit(int unit);

    void startMeasure();


    void deleteAllUsers();

    void replyWifiScanFinished();

    void requestVersion();

    /**
     * The implementation folds the visitor slots into one bitmask and sends it through deleteUser.
     */
    void sendVisitUsers(ArrayList<VisitUser> visitors);


    void deleteUser(int userIndex, int key);

    void startWifiScan();

    void setUserGender(int userIndex, int gender);

    void sendVersionInfo(int version, long other);

    void requestWifiList();

    void setUserWeight(int userIndex, double weight);

    void setUserName(int userIndex, int userNameLength, String userNameString);

    void sendOtaFileInfo(int version, long fileLength);

    void requestScaleInfo();

    void setLocation(String longitude, String latitude);

    void setVoiceBroadcastConfig(VoiceBroadcastConfig voiceBroadcastConfig);

    void updateVisitUsers(ArrayList<VisitUser> visitors);

    void enableWifiFunction();


    void setUserInfo(UserInfo userInfo);

    void setWifiAutoConnect();

    void clearWifiList();

    void configureIndicate(int controlType, IndicateConfig ctrlValue);

    void setUserAge(int userIndex, int age);

    void requestLocation();

    void onIndexSelected(int index);

    void setUserAlgorithm(int userIndex, int algorithm, int sportLevel);

    void setUserMeasureTime(int userIndex, Date date);

    void sendWifiConfigData(byte[] data);

    void syncTime(Date date);

    void onKeyPressed(int key);

    void resetDevice();

    /**
     * packInfo is sent back unchanged as the single payload byte of the reply.
     */
    void replyWifiScan(byte packInfo);

    void setUserKey(int userIndex, int key);

    void setUserHeight(int userIndex, int height);

    void updateUserInfo(UserInfo userInfo);

}
