/*
 * Decodes scale frames by their first byte and answers them with commands written through the
 * callback, which also receives user results, live weights and stored records. Setup runs as a
 * chain: a 0x12 device-info frame sets the capability flags and sends the unit command. Its 0x14
 * reply triggers time sync, and the 0x21 reply triggers either pending user deletions or
 * syncUserInfo. User register, visit and delete results arrive as 0xa1 frames; a successful visit
 * requests stored records, which arrive as 0x23 frames and are batched in storedList. Commands
 * built before the 0x12 frame use deviceIndex 0 and the default flags.
 */
package talnevex.core.scale.decoder.va.impl;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.scale.core.decoder.BaseDecoder;
import scale.ble.device.measure.CommandBuilder;
import sdk.core.scale.manager.ScaleConfigManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.DeleteUserManager;
import sdk.core.scale.util.ByteUtils;

/**
 * 数据解析及命令生成类
 */
public class VADecoderImpl extends BaseDecoder implements VADecoder {

    private static final String TAG = "VADecoderImpl";

    /**
     * Raw byte 11 of the 0x12 device-info frame, visible to subclasses; this class only stores it.
     */
    protected int infoByte11;
    protected int infoByte9;
    private boolean flagByte15Bit5;
    /**
     * Device index from byte 2 of the 0x12 frame, 0 until then; it goes into the unit, time sync,
     * acknowledge and stored-data read commands.
     */
    private int deviceIndex = 0;
    private boolean flagBit3 = false;
    /**
     * Set from bit 5 of the 0x12 flags byte; only then is byte 13 of a final 0x10 frame read as
     * heart rate.
     */
    private boolean supportHeartRate = false;
    /**
     * One-shot guard: only the first 0x21 reply starts user deletion or sync, and nothing here
     * resets it.
     */
    private boolean timeSyncReplied = false;
    /**
     * supportMode4, supportMode8 and supportMode16 decide in sendUnitSetting whether the
     * configured unit is sent as is or replaced by a fallback.
     */
    private boolean supportMode4 = false;
    /**
     * One-shot guard so only the first 0x14 reply triggers time sync.
     */
    private boolean unitReplyHandled = false;
    private boolean supportMode16 = false;
    private boolean supportMode8 = false;
    private boolean flagBit7 = false;
    private boolean flagBit4 = false;

    /**
     * Time and weight of the latest status-0 live frame; a final frame counts as having impedance
     * only if its weight equals lastWeight and at least 4500 ms have passed since weightTimestamp.
     */
    private long weightTimestamp;
    private double lastWeight;

    //体重数据单位，0.1或0.01
    private double weightPrecision = 0.1;
    /**
     * Becomes 0.1 or 0.2 from bit 1 of byte 16 of the 0x12 frame.
     */
    private double tolerance = 0.2;
    private VADecoderCallback callback;
    private ScaleSettings scaleInfo;
    /**
     * Collects valid stored records from 0x23 frames until the last frame of a batch arrives.
     */
    private List<ScaleMeasuredBean> storedList = new ArrayList<>();


    /**
     * The callback is kept under its narrower type so decoder-specific events can be sent;
     * scaleInfo starts with the scale's category and the configured unit.
     */
    public VADecoderImpl(BleScale scale, BleUser user, VADecoderCallback iBleConnector) {
        super(scale, user, iBleConnector);
        callback = iBleConnector;
        scaleInfo = new ScaleSettings();
        scaleInfo.setScaleCategory(scale.getScaleCategory());
        scaleInfo.setScaleUnit(ScaleConfigManager.getInstance().getConfig().getScaleUnit());
    }

    /**
     * 发送设置秤端单位与息屏时间的指令
     */
    private void sendUnitSetting(UUID uuid) {
        // With no config the unit falls back to 1 and the screen-off time to 16.
        BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
        int unit = config == null ? 1 : config.getScaleUnit();
        // Unit 16 keeps this start value only with supportMode16; unsupported units fall back,
        // e.g. 8 without supportMode8 becomes 2, 4 without supportMode4 becomes 1, and any
        // unlisted unit becomes 1.
        int unitValue = 16;
        int screenOffTime = config == null ? 16 : config.getLightInterval();
        if (unit == 2) {
            unitValue = 2;
        } else if (unit == 4) {
            unitValue = supportMode4 ? 4 : 1;
        } else if (unit == 8) {
            unitValue = supportMode8 ? 8 : 2;
        } else if (unit == 16) {
            if (!supportMode16) {
                unitValue = 2;
            }
        } else {
            unitValue = 1;
        }
        // Command type 19 carries the unit value and screen-off time; the reply is handled as a
        // 0x14 frame.
        byte[] unitCmd = CommandBuilder.buildCommand(19, deviceIndex, unitValue, screenOffTime, 0, 0, 0);
        callback.writeData(uuid, unitCmd);
    }

    /**
     * Builds a fresh user with only algorithm, birthday, height, gender, id and clothes weight, so
     * a live result does not share the decoder's user object; fields such as userIndex are not
     * copied.
     */
    private BleUser buildUser() {
        BleUser user = new BleUser();
        user.setAlgorithm(this.user.getAlgorithm());
        user.setBirthday(this.user.getBirthday());
        user.setHeight(this.user.getHeight());
        user.setGender(this.user.getGender());
        user.setUserId(this.user.getUserId());
        user.setClothesWeight(this.user.getClothesWeight());
        return user;
    }

    /**
     * 处理获取到的设备数据，并将数据分发到不同的处理方法中处理
     */
    @Override
    public void decode(UUID serviceUUID, byte[] data) {
        // decodeData reads data[0] without a check, so null frames must be dropped here.
        if (data == null) {
            return;
        }
        decodeData(serviceUUID, data);
    }

    @Override
    public void decodeData(UUID serviceUUID, byte[] data) {
        byte frameHead = data[0];
        switch (frameHead) {
            case (byte) 0xa1: {
                /* 用户注册、访问及删除的结果 */
                int userIndex = data[3] & 0xFF;
                // data[2] selects the result kind: 1 is register, 2 is visit, and any other value
                // is handled as a delete result.
                int userCheckType = data[2];
                // 用户注册的情况
                if (userCheckType == 0x01) {
                    UserRegisterResult userRegisterResult = new UserRegisterResult();
                    boolean success = data[4] == 0x01;

                    userRegisterResult.setSuccess(success);
                    if (success) {
                        userRegisterResult.setUserIndex(userIndex);
                        userRegisterResult.setUserId(user.getUserId());
                        //这里需要记录下这个userIndex
                        user.setUserIndex(userIndex);
                        //设置userIndex之后，需要同步下用户数据
                        user.setNeedSyncUserInfo(true);
                        // With userIndex now above zero, syncUserInfo sends method 2 with the user
                        // key instead of a new registration, unless visitor mode is on.
                        syncUserInfo();
                        LogUtils.d(TAG, "注册用户成功,userIndex=" + userIndex);
                    } else {
                        userRegisterResult.setUserId(user.getUserId());
                        LogUtils.d(TAG, "注册用户失败，超过秤端最大用户");
                    }
                    callback.onUserRegistered(userRegisterResult);// 处理用户注册返回的处理结果
                } else if (userCheckType == 0x02) {
                    // 用户访问的情况
                    int visitUserIndex = userIndex;
                    int visitResult = data[4] & 0xFF;
                    UserVisitResult visitResponseData = new UserVisitResult();

                    visitResponseData.setUserIndex(visitUserIndex);
                    visitResponseData.setVisitResult(visitResult);
                    callback.onUserVisited(visitResponseData);
                    LogUtils.d(TAG, "用户(" + visitUserIndex + ")访问结果：" + visitResult + "，1-访问成功 0-访问失败");

                    // On success a mask of users to read is built: visitor index 0xFE asks for
                    // mask 1, otherwise bit userIndex plus bit 0, e.g. index 3 gives 0b1001 = 9,
                    // split into two bytes for command 0x22, whose records come back as 0x23
                    // frames.
                    if (visitResult == 1) {
                        // 成功访问了设备
                        byte[] userIndexByte = data[3] == (byte) 0xFE ? ByteUtils.toBytes(1, 2) : ByteUtils.toBytes(1 << userIndex | 1, 2);
                        /*获取指定用户的存储数据*/
                        byte[] readData = CommandBuilder.buildCommand(0x22, deviceIndex, userIndexByte[0], userIndexByte[1]);
                        callback.writeData(serviceUUID, readData);
                        LogUtils.d(TAG, "发送读取用户存储数据指令：" + ByteUtils.toHexString(readData));
                    }
                } else {
                    // The delete result is reported under the current user's id whatever index was
                    // deleted, and the user info is then synced again.
                    boolean ret = data[4] == 0x01;

                    UserDefinedDeleteResult deleteResult = new UserDefinedDeleteResult();
                    deleteResult.setDeleteSuccess(ret);
                    callback.onUserDefinedDeleted(user.getUserId(), deleteResult);
                    LogUtils.d(TAG, "删除用户结果： " + ret);
                    // 删除用户之后，重新同步用户信息
                    LogUtils.d(TAG, "开始同步用户信息");
                    syncUserInfo();
                }
                break;
            }

            case 0x10: { // 实时称重数据
                // Status byte: 0 is live weight, 1 is body fat measuring, 2 is the final result;
                // other values are ignored.
                byte status = data[4];
                double curWeight = scaleValue(ByteUtils.toInt(data[5], data[6]), weightPrecision);
                if (status == 0x00) {
                    //测量中
                    LogUtils.d(TAG, "实时的重量数据");
                    setDecoderState(6);
                    // Only status-0 frames refresh lastWeight and weightTimestamp, so time spent
                    // in the body-fat phase counts toward the 4500 ms wait.
                    lastWeight = curWeight;
                    weightTimestamp = System.currentTimeMillis();
                    callback.onWeightResult(curWeight, 0);
                } else if (status == 1) {
                    //测量体脂中
                    LogUtils.d(TAG, "正在测量体脂");
                    setDecoderState(7);
                    callback.onWeightResult(curWeight, 0);
                } else if (status == 0x02) {
                    LogUtils.d(TAG, "本次测量完成");
                    //通知秤端本次测量完成
                    byte[] cmdMeasureProtocol = CommandBuilder.buildTypeCommand(deviceIndex, 0x10);
                    callback.writeData(serviceUUID, cmdMeasureProtocol);

                    //测量完成，返回测量的数据
                    int impedance = ByteUtils.toInt(data[7], data[8]);
                    int bmr = ByteUtils.toInt(data[9], data[10]);
                    // Values of 60000 or more are read as missing and become 0.
                    if (impedance >= 60000) {
                        impedance = 0;
                    }
                    if (bmr >= 60000) {
                        bmr = 0;
                    }

                    //判断是否有阻抗数据,去除意外的阻抗数据
                    boolean hasImpedance = lastWeight == curWeight && System.currentTimeMillis() - weightTimestamp >= 4500;
                    LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasImpedance);
                    int data11 = ByteUtils.toInt(data[11], data[12]);
                    // Body fat is sent in tenths, e.g. raw 215 gives 21.5.
                    double bodyfatValue = data11 * 0.1D;
                    int heartRate = 0;
                    if (supportHeartRate) {
                        heartRate = data[13] & 0xFF;
                    }

                    BleScaleData bleScaleData = buildScaleData(curWeight, Calendar.getInstance().getTime(), impedance, bmr, hasImpedance);
                    bleScaleData.setMethod(scale.getAlgorithm());
                    bleScaleData.setHeartRate(heartRate);
                    bleScaleData.setBodyfat(bodyfatValue);

                    BleUser user = buildUser();
                    final ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, user);
                    scaleMeasuredBean.setScaleProtocolType(2);
                    // Reporting is skipped while decoderState is 9, which this branch sets before
                    // reporting; live frames call setDecoderState with 6 or 7, which lets the next
                    // final result through.
                    if (decoderState != 9) {
                        setDecoderState(9);
                        callback.onMeasured(scaleMeasuredBean);
                    }
                }
                break;
            }

            case 0x12: {
                //秤端信息
                deviceIndex = ByteUtils.byteToInt(data[2]);
                infoByte9 = data[9];
                infoByte11 = data[11];
                byte flags = data[10];
                // Bit 0 of flags byte 10 picks 0.01 instead of 0.1 as the weight precision.
                weightPrecision = (flags & 1) == 1 ? 0.01 : 0.1;
                int bit1 = flags >> 1 & 1;
                // Either bit 1 or bit 2 enables unit 4, bit 2 enables unit 8, and both enable unit
                // 16; e.g. flags 0x06 enables all three, while 0x02 enables only 4.
                supportMode4 = bit1 == 1 || (flags >> 2 & 1) == 1;
                int bit2 = flags >> 2 & 1;
                supportMode8 = bit2 == 1;
                supportMode16 = bit1 == 1 && bit2 == 1;
                flagBit3 = (flags >> 3 & 1) == 1;
                flagBit4 = (flags >> 4 & 1) == 1;
                supportHeartRate = (flags >> 5 & 1) == 1;
                // The byte is sign-extended before the shift, but masking with 1 still yields the
                // wanted bit, including bit 7.
                flagBit7 = (flags >> 7 & 1) == 1;
                flagByte15Bit5 = (data[15] >> 5 & 1) == 1;
                tolerance = (data[16] >> 1 & 1) == 1 ? 0.1 : 0.2;
                // The unit command goes out with the flags and deviceIndex just parsed.
                sendUnitSetting(serviceUUID);
                break;
            }

            case 0x14: // 设置单位与息屏时间的回复，之后同步时间
                LogUtils.d(TAG, "设置秤端单位与息屏时间的回复: " + (data[5] == 0x01));
                // Later 0x14 frames are only logged.
                if (!unitReplyHandled) {
                    unitReplyHandled = true;
                    sendSyncTime();
                }
                break;

            case 0x21: {
                LogUtils.d(TAG, "同步时间的回复: " + (data[3] == 0x01));
                if (!timeSyncReplied) {
                    timeSyncReplied = true;
                    List<VisitUser> mNeedRegisterList = DeleteUserManager.getInstance().getDeleteUser();
                    // With no pending deletions the user is synced at once; the return leaves
                    // decodeData instead of breaking, with the same effect.
                    if (mNeedRegisterList == null || mNeedRegisterList.isEmpty()) {
                        syncUserInfo();
                        return;
                    }
                    //将待处理的VisitUser列表数据存入到局部变量中，再清空原列表
                    final ArrayList<VisitUser> needRegisterList = new ArrayList<>();
                    needRegisterList.addAll(mNeedRegisterList);
                    mNeedRegisterList.clear();
                    // Both the manager's list and its field are emptied before deleting, so the
                    // pending list is used only once.
                    DeleteUserManager.getInstance().setDeleteUser(null);
                    deleteUsers(needRegisterList);
                }
                break;
            }

            case 0x23: {
                //存储数据上传响应
                int totalCNT = data[3] & 0xFF;
                // A total of 0 means no stored records; storedList is left unchanged.
                if (totalCNT == 0) {
                    LogUtils.d(TAG, "没有存储数据");
                    return;
                }
                int curCNT = data[4] & 0xFF;
                int target = data[5] & 0xFF;
                LogUtils.d(TAG, "totalCNT: " + totalCNT);
                LogUtils.d(TAG, "curCNT: " + curCNT);
                LogUtils.d(TAG, "storeUserIndex: " + target);
                //这是传回来的时间，单位是秒，需要转成毫秒
                long time = 0;
                // Bytes 6 to 9 form a little-endian seconds count with byte 6 lowest, e.g. 10 00
                // 00 00 gives 10.
                for (int i = 0; i < 4; i++) {
                    time |= ((long) data[i + 6] & 0xffL) << (8 * i);
                }

                long timeMillis = System.currentTimeMillis();
                // A fixed offset of 946656000 seconds is added and the sum is turned into
                // milliseconds.
                time = (time + 946656000) * 1000;
                //判断时间比较异常的话，就舍弃
                boolean timeValid = !(timeMillis < time || timeMillis - time > 365 * 24 * 60 * 60 * 1000L);
                if (!timeValid) {
                    LogUtils.d(TAG, "存储的测量时间不正确，则丢弃数据");
                }

                int weight = ByteUtils.toInt(data[10], data[11]);
                double weightValue = scaleValue(weight, weightPrecision);

                int impedance = ByteUtils.toInt(data[12], data[13]);
                int bmr = ByteUtils.toInt(data[14], data[15]);
                if (impedance >= 60000) {
                    impedance = 0;
                }
                if (bmr >= 60000) {
                    bmr = 0;
                }

                int data16 = ByteUtils.toInt(data[16], data[17]);
                double bodyfat = data16 * 0.1D;

                BleScaleData scaleData = buildScaleData(weightValue, new Date(time), impedance, bmr, false);
                scaleData.setMethod(scale.getAlgorithm());
                // A clone is used so setting the record's user index leaves the decoder's own user
                // unchanged.
                ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(scaleData, user.clone());
                scaleMeasuredBean.setScaleProtocolType(2);
                scaleMeasuredBean.getUser().setUserIndex(target);
                // Target 0xf0 records skip generateMeasuredData and keep the raw bean; otherwise a
                // null from generateMeasuredData drops the record.
                if (data[5] != (byte) 0xf0) {
                    scaleMeasuredBean = scaleMeasuredBean.generateMeasuredData();
                    if (scaleMeasuredBean != null) {
                        scaleMeasuredBean.getScaleData().setBodyfat(bodyfat);
                    }
                }
                if (scaleMeasuredBean != null && timeValid) {
                    storedList.add(scaleMeasuredBean);
                }
                LogUtils.i(TAG, "storeList:" + storedList.size());
                //totalCNT等于curCNT，则表示接收完成
                if (totalCNT == curCNT) {
                    if (storedList.size() > 0) {
                        ArrayList<ScaleMeasuredBean> scaleResults = new ArrayList<>(storedList);
                        storedList.clear();
                        callback.onMeasuredList(scaleResults);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * 向蓝牙模块发送同步时间指令
     */
    @Override
    public void sendSyncTime() {
        // Time sync is a user-visit command carrying the current time in milliseconds; its reply
        // is handled as a 0x21 frame.
        final byte[] dataCmd = CommandBuilder.buildUserVisitCommand(deviceIndex, System.currentTimeMillis());
        callback.writeData(null, dataCmd);
    }

    /**
     * 删除指定的用户
     */
    @Override
    public void deleteUsers(ArrayList<VisitUser> userList) {
        //构建cmd
        int cmd = 0;
        // Each index n above zero sets bit n-1, so users 1 and 3 give mask 0b101 = 5; indexes of
        // zero or below are skipped, and duplicates change nothing.
        for (VisitUser user : userList) {
            int userIndex = user.getUserIndex();
            if (userIndex > 0) {
                cmd |= (1 << (userIndex - 1));
            }
        }
        // The mask goes to deleteUser as its userIndex argument.
        deleteUser(cmd, 0);
    }

    @Override
    public void sendBodyfatResult(UUID uuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel) {
    }

    /**
     * 发送删除用户的指令
     */
    @Override
    public void deleteUser(int userIndex, int key) {
        // Gender 1 is sent as 0 and any other value as 1; height goes in tenths over two bytes,
        // e.g. 170 gives 1700.
        final int user_gender = user.getGender() == 1 ? 0 : 1;
        final int user_age = user.getAge();
        final byte[] heightData = ByteUtils.toBytes(user.getHeight() * 10, 2);
        final int athleteType = user.getAthleteType();

        // Method 4 carries the user mask together with the current user's profile fields.
        final byte[] protocolData = CommandBuilder.buildCommand(0xa0, 0x04, userIndex, 0, 0, user_gender, user_age, heightData[0], heightData[1], athleteType);
        LogUtils.d(TAG, "deleteUser: " + ByteUtils.toHexString(protocolData));
        callback.writeData(null, protocolData);
    }

    @Override
    public void syncUserInfo() {
        int user_gender = this.user.getGender() == 1 ? 0 : 1;
        int user_age = this.user.getAge();
        byte[] heightData = ByteUtils.toBytes(this.user.getHeight() * 10, 2);
        int athleteType = this.user.getAthleteType();
        int unit = this.user.getSportLevel();
        int method, userIndex, high, low;
        // Visitor mode uses method 2 with the fixed index 0xFE and fixed key bytes 0xFF and 0xEE.
        if (this.user.isVisitorMode()) {
            method = 2;
            userIndex = 0xFE;
            high = 0xFF;
            low = 0xEE;
        } else {
            userIndex = this.user.getUserIndex();
            // A positive index means the user is already registered, so method 2 syncs it with its
            // two-byte key.
            if (userIndex > 0) {
                method = 2;
                final byte[] userKeyBytes = ByteUtils.toBytes(this.user.getUserKey(), 2);
                high = userKeyBytes[0];
                low = userKeyBytes[1];
            } else {
                //method：1代表初次注册用户， 2代表同步已注册用户
                method = 1;
                userIndex = 0;
                final byte[] return_bytes = ByteUtils.toBytes(this.user.getUserKey(), 2);
                high = return_bytes[0];
                low = return_bytes[1];
            }
        }
        // The last byte comes from getSportLevel; after a successful 0xa1 register frame that
        // branch stores the index and calls this method again, so the second call takes the method
        // 2 path.
        final byte[] dataCmd = CommandBuilder.buildCommand(0xa0, method, userIndex, high, low, user_gender, user_age, heightData[0], heightData[1], athleteType, unit);
        LogUtils.d(TAG, "syncUserInfo: " + ByteUtils.toHexString(dataCmd));
        callback.writeData(null, dataCmd);
    }
}
