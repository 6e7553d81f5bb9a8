/*
 * VA-protocol decoder that inherits decode and decodeData and adds commands for time sync, user
 * sync, user deletion and sending body fat and BMI results.
 */
package talnevex.core.scale.decoder.va.impl;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.UUID;

import sdk.scale.base.decoder.Decoder;

/**
 * VA 协议秤的解析器：解析收到的数据，并生成时间、用户、删除等指令
 */
public interface VADecoder extends Decoder {

    void sendSyncTime();

    void deleteUsers(ArrayList<VisitUser> userList);

    void sendBodyfatResult(UUID uuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel);

    void deleteUser(int userIndex, int key);

    void syncUserInfo();
}
