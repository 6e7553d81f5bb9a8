package selnerex.wrist.core.cmd;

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

/**
 * Each method issues one command to the wrist device and returns the boolean reported when that
 * command is sent.
 */
public interface WristCommander {

    /**
     * Carries no payload. The number in the name is the command code that is sent.
     */
    boolean sendCmd1001();

    /**
     * In WristCommanderImpl, true sends the command with no extra. False adds an explicit "all =
     * false" flag.
     */
    boolean syncHistoryData(@NonNull boolean b);

    /**
     * Uses the same flag scheme as syncHistoryData: the flag is attached only when b is false.
     */
    boolean syncTodayData(@NonNull boolean b);

    /**
     * In WristCommanderImpl, today's data is requested first. History is requested only if that
     * call returned true.
     */
    boolean syncData(@NonNull boolean b);
    /**
     * 将绑定设备用户信息发送手环端
     * @param uid 唯一标识
     * @return 是否成功
     */
    boolean bindDeviceUser(String uid);

    /**
     * 发送解绑命令
     * @param uid 唯一标识
     * @return 是否成功
     */
    boolean unbindDeviceUser(String uid);

    /**
     * 设置来电信息
     * @param wristCallPhone 来电信息
     * @return 是否成功
     */
    boolean setCallPhone(WristCallPhone wristCallPhone);

    /**
     * 设置配置信息
     * @param wristUnit 配置信息
     * @return 是否成功
     */
    boolean setWristUnit(WristUnit wristUnit);

    /**
     * 将配置信息发送给设备
     * @param wristBleUser 配置信息
     * @return 是否成功
     */
    boolean setBleUser(@NonNull WristBleUser wristBleUser);

    /**
     * 发送内容设置
     * @param msg 提醒内容
     * @return 是否成功
     */
    boolean setMsg(@NonNull WristMsg msg);

    /**
     * 设置闹钟
     * @param alarm 闹钟信息
     * @return 是否成功
     */
    boolean setAlarm(@NonNull WristAlarm alarm);

    /**
     * 设置久坐
     * @param sedentary 久坐信息
     * @return 是否成功
     */
    boolean setSedentary(@NonNull WristSedentary sedentary);

    /**
     * 设置目标
     * @param goal 目标信息
     * @return 是否成功
     */
    boolean setGoal(@NonNull WristGoal goal);

    /**
     * @param enable 是否开启
     * @return 是否成功
     */
    boolean setEnable2009(@NonNull boolean enable);

    /**
     * @param enable 是否开启
     * @return 是否成功
     */
    boolean setEnable2010(@NonNull boolean enable);

    /**
     * @param enable 是否开启
     * @return 是否成功
     */
    boolean setEnable2011(@NonNull boolean enable);

    /**
     * @param enable 是否开启
     * @return 是否成功
     */
    boolean setEnable2008(boolean enable);

    /**
     * @param enable 是否开启
     * @return 是否成功
     */
    boolean setEnable2012(@NonNull boolean enable);

    /**
     * 设置清理信息
     * @param clearData 清理信息
     * @return 是否成功
     */
    boolean setClearData(WristClearData clearData);

    /**
     * 设置最大心率
     * @param heart 最大心率
     * @return  是否成功
     */
    boolean setMaxHeart(@NonNull int heart);

    /**
     * 设置心率模式
     * @param heartModel 心率模式
     * @return 是否成功
     */
    boolean setHeartModel(WristHeartModel heartModel);

    /**
     * 设置防打扰
     * @param disturb 防打扰信息
     * @return 是否成功
     */
    boolean setNoDisturb(WristNoDisturb disturb);

    /**
     * 设置心率提醒配置
     * @param date 心率提醒
     * @return 是否成功
     */
    boolean setHeartRemind(WristHeartRemind date);

    /**
     * 设置分段信息
     * @param data 分段信息
     * @return 是否成功
     */
    boolean setSectionState(@NonNull WristSectionState data);

    /**
     * 应答运动状态
     * @param result 结果
     * @param state 运动状态
     * @return 是否成功
     */
    boolean replySportStatus(int state, boolean result);

    /**
     * 应答运动请求
     * @param result 是否同意
     * @param sportStatus 运动状态
     * @return 是否成功
     */
    boolean replySportRequest(boolean result, int sportStatus);

    /**
     * 发送运动信息
     * @param data 运动信息
     * @return 是否成功
     */
    boolean sendSportData(WristSport data);

    /**
     * Sends the command code only, with no payload.
     */
    boolean sendCmd1033();

    /**
     * 开始ota
     * @param path ota路径
     * @return 是否成功
     */
    boolean startOta(String path);

    /**
     * These four methods send bare command codes with no extras. Only the number differs between
     * them.
     */
    boolean sendCmd1010();

    boolean sendCmd1007();

    boolean sendCmd1015();

    boolean sendCmd1011();
}
