/*
 * Builds the byte commands for a BLE scale and hands each one to the ScaleWspBleManager given to
 * the constructor. Each method creates a caldaNix_2 message and passes a UUID string to
 * brabelixOmegafit00oo. Some methods also pass a user number to brabelixOmegafit00oO. Most then
 * add a byte payload through brabelixOmegafit00o, log it as hex and call sendMessage. Three
 * framings appear. Standard 16-bit Bluetooth characteristic UUIDs in base-UUID form (0x2Axx) carry
 * raw little-endian fields with no checksum. The 0000ffe2 and 0000fff2 UUIDs carry an opcode and
 * arguments, and most of them end in one checksum byte. setUserInfo and deleteUser chain several
 * sends in a fixed order, starting with the user key frame.
 */
package sdk.scale.ble.wsp.send;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.caldaNix_2;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import sdk.scale.ble.util.ByteUtils;
import sdk.scale.ble.wifi.WifiProtocol;
import sdk.scale.ble.wsp.manager.ScaleWspBleManager;
import sdk.scale.common.log.BleLogger;

public class WspSendManager implements WspSender {
    /**
     * The manager is set once in the constructor and every method ends with its sendMessage, so a
     * null manager fails on the first command sent.
     */
    private ScaleWspBleManager scaleWspBleManager;
    private static final String TAG = "WspSendManager";

    public WspSendManager(ScaleWspBleManager scaleWspBleManager) {
        this.scaleWspBleManager = scaleWspBleManager;
    }

    /*
     * 访问用户
     * */
    @Override
    public void onUserKey(int userNumber, int key) {
        // Frame layout is 02, the user number, then the key low byte first, with no checksum. For
        // example, user 1 with key 1234 (0x04D2) gives 02 01 D2 04. Only the low 16 bits of the
        // key are sent, so key 0x12345 goes out as 45 23.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x02);
        byteList.add((byte) userNumber);
        //key
        byteList.add((byte) (key & 0xFF));
        byteList.add((byte) ((key >> 8) & 0xFF));
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "访问用户命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 注册用户
     * */
    @Override
    public void registerUser(int key) {
        // Same UUID as onUserKey, but opcode 01 is followed directly by the key with no user
        // number. For example, key 1234 gives 01 D2 04.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x01);
        //key
        byteList.add((byte) (key & 0xFF));
        byteList.add((byte) ((key >> 8) & 0xFF));
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "注册用户命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 设置/读取秤端控制显示指标
     * */
    @Override
    public void setIndicateConfig(int controlType, IndicateConfig indicateConfig) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        // one bit per indicator
        int indicateFlags = 0;
        // Ten getters map in order to bits 0 through 9, so the last two (0x100 and 0x200) land in
        // the second flag byte.
        if (indicateConfig.brabelixOmegafit00oo()) {
            indicateFlags |= 0x01;
        }
        if (indicateConfig.brabelix0Omegafitmegafito()) {
            indicateFlags |= 0x02;
        }
        if (indicateConfig.brabelixOmegafit00Oo()) {
            indicateFlags |= 0x04;
        }
        if (indicateConfig.caldaNix()) {
            indicateFlags |= 0x08;
        }
        if (indicateConfig.brabelixOmegafit00oO()) {
            indicateFlags |= 0x10;
        }
        if (indicateConfig.brabelixOmegafit0O0o()) {
            indicateFlags |= 0x20;
        }
        if (indicateConfig.brabelixOmegafit00o()) {
            indicateFlags |= 0x40;
        }
        if (indicateConfig.brabelixOmegafit0OOo()) {
            indicateFlags |= 0x80;
        }
        if (indicateConfig.brabelixOmegafit0Oo()) {
            indicateFlags |= 0x100;
        }
        if (indicateConfig.brabelixOmegafit0Oo0()) {
            indicateFlags |= 0x200;
        }
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x0A);
        byteList.add((byte) controlType);
        // Flags go low byte first. With only the first and ninth indicators on, the flags are
        // 0x101 and are sent as 01 01.
        byteList.add((byte) (indicateFlags & 0xFF));
        byteList.add((byte) ((indicateFlags >> 8) & 0xFF));
        // The loop sums the signed byte values and keeps the low 8 bits when cast. This equals the
        // unsigned sum mod 256, so bytes above 0x7F need no masking. With control type 1 and flags
        // 0x101, the frame 0A 01 01 01 gets checksum 0x0D. The later ffe2 and fff2 frames reuse
        // this rule.
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "APP设置/读取秤端控制显示指标：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 播放固定语音
     * */
    @Override
    public void playVoice(int index) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // The index is truncated to one byte and the third byte is fixed at zero. For example,
        // index 2 gives 0E 02 00 10.
        byteList.add((byte) 0x0E);
        byteList.add((byte) index);
        byteList.add((byte) 0);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "APP控制固定语音播放命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     *  读取体重单位
     * */
    @Override
    public void readWeightUnit() {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        //3 1 0
        List<Byte> byteList = new ArrayList<>();
        // This read uses sub-byte 01 with a zero third byte, while setWeightUnit uses sub-byte 00
        // and puts the unit in the third byte. Here the checksum is 0x04, giving 03 01 00 04.
        byteList.add((byte) 0x03);
        byteList.add((byte) 0x01);
        byteList.add((byte) 0);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "发送读取体重单位命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }


    /*
     * 设置体重单位
     * */
    @Override
    public void setWeightUnit(int weightUnitType) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // Unit 2 gives 03 00 02 05. The unit is truncated to one byte before the checksum is
        // taken.
        byteList.add((byte) 0x03);
        byteList.add((byte) 0x00);
        byteList.add((byte) weightUnitType);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "发送设置体重单位命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }


    @Override
    public void notifyScreenConnectTime() {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // There are no arguments, so every call sends the same frame, 06 01 00 07.
        byteList.add((byte) 0x06);
        byteList.add((byte) 0x01);
        byteList.add((byte) 0);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "通知秤息屏连接时间：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }


    @Override
    public void startWifiScan() {
        caldaNix_2 writeMessage = new caldaNix_2();
        // This is the first of the fff2 commands that use the inline checksum. 55+04+01 gives
        // 0x5A, so the frame is 55 04 01 5A.
        writeMessage.brabelixOmegafit00oo("0000fff2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x55);
        byteList.add((byte) 0x04);
        byteList.add((byte) 0x01);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        writeMessage.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "开启wifi扫描命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(writeMessage);
    }


    @Override
    public void replyWifiScan(byte returnData) {
        caldaNix_2 writeMessage = new caldaNix_2();
        writeMessage.brabelixOmegafit00oo("0000fff2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // The caller's byte becomes the third byte unchanged. A value of 0x01 gives checksum 0x5C
        // and the frame 57 04 01 5C.
        byteList.add((byte) 0x57);
        byteList.add((byte) 0x04);
        byteList.add(returnData);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        writeMessage.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "回复秤端扫描WIFI：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(writeMessage);
    }

    @Override
    public void replyWifiScanFinished() {
        caldaNix_2 writeMessage = new caldaNix_2();
        writeMessage.brabelixOmegafit00oo("0000fff2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // Fixed frame 59 04 01 5E, since 0x59+0x04+0x01 = 0x5E.
        byteList.add((byte) 0x59);
        byteList.add((byte) 0x04);
        byteList.add((byte) 0x01);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        writeMessage.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "回复秤端收到wifi结束扫描：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(writeMessage);
    }

    /**
     * 发送WIFI配置或者服务配置数据
     */
    @Override
    public void sendWifiConfig(byte[] datas) {
        // The caller's array is the whole payload. No opcode or checksum is added here, so the
        // caller supplies a complete frame. A null array is passed on as it is, and the log then
        // reports length 0.
        caldaNix_2 writeMessage = new caldaNix_2();
        writeMessage.brabelixOmegafit00oo("0000fff2-0000-1000-8000-00805f9b34fb");
        writeMessage.brabelixOmegafit00o(datas);
        // only the length is logged, the configuration may hold credentials
        BleLogger.log(TAG, "发送WIFI配置或者服务配置数据命令：" + (datas == null ? 0 : datas.length));
        scaleWspBleManager.sendMessage(writeMessage);
    }


    @Override
    public void sendVisitUsers(ArrayList<VisitUser> users) {
        caldaNix_2 data = new caldaNix_2();
        // The list becomes a 16-bit mask sent low byte first under opcode 05. A null list throws
        // on iteration, and an empty list sends mask 0 as 05 00 00 05.
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        int userIndex = 0;
        for (VisitUser item : users) {
            // Entries with a number of 0 or below are skipped. Number n sets bit n-1, so users 1
            // and 3 give 0b101 = 5 and the frame 05 05 00 0A. Numbers above 16 set bits that the
            // two emitted bytes do not carry.
            if (item.brabelixOmegafit00Oo() > 0)
                userIndex = userIndex | (1 << (item.brabelixOmegafit00Oo() - 1));
        }


        List<Byte> byteList = new ArrayList<>();
        //自定义协议删除用户命令
        byteList.add((byte) 0x05);
        byteList.add((byte) (userIndex & 0xFF));
        byteList.add((byte) ((userIndex >> 8) & 0xFF));
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "自定义协议删除用户命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void deleteUsers(ArrayList<VisitUser> accounts) {
        // Each entry goes through deleteUser, which sends two messages, so N entries produce 2N
        // sends in list order. An empty list sends nothing.
        for (VisitUser item : accounts) {
            deleteUser(item.brabelixOmegafit00Oo(), item.brabelix0Omegafitmegafito());
        }
    }


    @Override
    public void deleteUser(int userNumber, int key) {
        // The key frame for the same user and key goes out first. The one-byte frame 03 then
        // follows on the same UUID with the user number attached. Reversing these calls would send
        // the 03 frame before its key frame.
        onUserKey(userNumber, key);

        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        //删除用户档案
        byteList.add((byte) 0x03);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "删除用户命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }


    @Override
    public void updateLatestMeasurement(int userNumber, double weight) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        // Weight is encoded in 0.05 steps and the cast truncates toward zero. A quotient of 1400
        // (about 70) gives 78 05, so user 1 becomes 07 01 78 05 85. Steps above 65535 lose their
        // high bits.
        int weightValue = (int) (weight / 0.05);
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x07);
        byteList.add((byte) userNumber);
        byteList.add((byte) (weightValue & 0xFF));
        byteList.add((byte) ((weightValue >> 8) & 0xFF));
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "更新用户最新测量记录：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }


    @Override
    public void setOtaInfo(int type, long size) {
        // The size is sent big-endian in four bytes, unlike the little-endian fields elsewhere.
        // Size 70000 (0x00011170) gives 00 01 11 70 after 04 01 and the type byte, followed by the
        // checksum. Only bits 0 through 31 of the long are sent.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x04);
        byteList.add((byte) 0x01);
        byteList.add((byte) type);
        byteList.add((byte) ((size & 0xFF000000) >> 24));
        byteList.add((byte) ((size & 0x00FF0000) >> 16));
        byteList.add((byte) ((size & 0x0000FF00) >> 8));
        byteList.add((byte) (size & 0x000000FF));

        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置OTA命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void startOta(int type, long size) {
        // Same layout as setOtaInfo with opcode 12 instead of 04. Shifting before masking yields
        // the same four size bytes as masking before shifting does there.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x12);
        byteList.add((byte) 0x01);
        byteList.add((byte) type);
        byteList.add((byte) ((size >> 24) & 0xFF));
        byteList.add((byte) ((size >> 16) & 0xFF));
        byteList.add((byte) ((size >> 8) & 0xFF));
        byteList.add((byte) (size & 0xFF));

        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "startBleOTA：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 同步时间
     * */
    @Override
    public void syncTime(Date date) {
        // The payload is ten bytes with no checksum, sent to the 0x2A2B UUID: year low byte first,
        // then month, day, hour, minute, second, weekday and two zero time-zone bytes.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("00002a2b-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Changing the zone after setTime keeps the instant and makes the following get calls
        // return UTC fields. That is why both zone bytes can stay zero. Without this line, local
        // wall-clock fields would be sent with a zero offset.
        calendar.setTimeZone(new SimpleTimeZone(0, "UTC"));

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1 on the wire.
        byte month = (byte) (calendar.get(Calendar.MONTH) + 1);
        byte day = (byte) calendar.get(Calendar.DATE);
        // Monday = 1 ... Sunday = 7
        int monitorValue = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting one maps Monday (2) to 1
        // and Saturday (7) to 6, while Sunday, which would become 0, is set to 7.
        if (monitorValue - 1 == 0) {
            monitorValue = 7;
        } else {
            monitorValue -= 1;
        }
        byte hour = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        byte minute = (byte) calendar.get(Calendar.MINUTE);
        byte second = (byte) calendar.get(Calendar.SECOND);
        byte week = (byte) monitorValue;
        byte zoneHour = 0;
        byte zoneMin = 0;
        byteList.add((byte) (year & 0xFF));
        byteList.add((byte) ((year >> 8) & 0xFF));
        byteList.add(month);
        byteList.add(day);
        byteList.add(hour);
        byteList.add(minute);
        byteList.add(second);
        byteList.add(week);
        byteList.add(zoneHour);
        byteList.add(zoneMin);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "同步时间命令:" + ByteUtils.toHexString(value));
        // The second log prints epoch milliseconds, which the zone change does not alter.
        BleLogger.log(TAG, "同步时间命令:" + calendar.getTime().getTime());
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void readDeviceSupport() {
        // There are no arguments, so the frame is always 10 01 00 11.
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x10);
        byteList.add((byte) 0x01);
        byteList.add((byte) 0);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "读取WSP设备支持信息：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 使能体重数据
     * */
    @Override
    public void enableWeight() {
        caldaNix_2 data = new caldaNix_2();
        // No payload is set. The message differs from the next three methods only by its UUID,
        // here 0x2A9D.
        data.brabelixOmegafit00oo("00002a9d-0000-1000-8000-00805f9b34fb");
        BleLogger.log(TAG, "使能体重数据命令");
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 体重支持特征
     * */
    @Override
    public void readWeightFeature() {
        caldaNix_2 data = new caldaNix_2();
        // Same payload-less form as enableWeight, aimed at 0x2A9E.
        data.brabelixOmegafit00oo("00002a9e-0000-1000-8000-00805f9b34fb");
        BleLogger.log(TAG, "读取体重支持特征命令");
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 使能人体成分数据
     * */
    @Override
    public void enableBodyComposition() {
        caldaNix_2 data = new caldaNix_2();
        // Payload-less again, aimed at 0x2A9C. Only the UUID distinguishes it from enableWeight.
        data.brabelixOmegafit00oo("00002a9c-0000-1000-8000-00805f9b34fb");
        BleLogger.log(TAG, "使能人体成分数据命令");
        scaleWspBleManager.sendMessage(data);
    }

    /*
     * 人体成分支持特征
     * */
    @Override
    public void readBodyCompositionFeature() {
        caldaNix_2 data = new caldaNix_2();
        // Payload-less, aimed at 0x2A9B, mirroring readWeightFeature for the other data type.
        data.brabelixOmegafit00oo("00002a9b-0000-1000-8000-00805f9b34fb");
        BleLogger.log(TAG, "读取人体成分支持特征命令");
        scaleWspBleManager.sendMessage(data);
    }

    /**
     * 读取SN
     */
    @Override
    public void readSn() {
        caldaNix_2 data = new caldaNix_2();
        // Payload-less request on 0x2A25. No user number is attached, unlike the per-user
        // characteristics below.
        data.brabelixOmegafit00oo("00002a25-0000-1000-8000-00805f9b34fb");
        BleLogger.log(TAG, "读取SN命令");
        scaleWspBleManager.sendMessage(data);
    }


    @Override
    public void resetDevice() {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // The last byte, 0x12, is written as a constant and equals 0x11+0x01+0x00, so the frame
        // matches the checksum rule of the other ffe2 commands. Changing any earlier byte means
        // updating this one too.
        byteList.add((byte) 0x11);
        byteList.add((byte) 0x01);
        byteList.add((byte) 0);
        byteList.add((byte) 0x12);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "reset：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserGender(int userNumber, int gender) {
        caldaNix_2 data = new caldaNix_2();
        // The payload is a single byte truncated from the int, with the user number attached to
        // the message and no checksum.
        data.brabelixOmegafit00oo("00002a8c-0000-1000-8000-00805f9b34fb");
        data.brabelixOmegafit00oO(userNumber);

        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) gender);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户性别命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserName(int userNumber, int totalCount, String name) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x09);
        byteList.add((byte) userNumber);
        // The count is capped at 5. The name must not be null because toUpperCase is called on it.
        // An empty name adds no name bytes, so user 1 with count 0 gives 09 01 00 0A.
        byteList.add((byte) (totalCount > 5 ? 5 : totalCount));
        name = name.toUpperCase();
        if (name.length() > 0) {
            // Conversion happens after uppercasing, so a lowercase name arrives as the bytes of
            // its uppercase form. The loop copies at most the first five entries of the converted
            // array.
            byte[] nameArray = ByteUtils.stringToBytes(name);
            // at most 5 characters are sent
            int count = name.length() > 5 ? 5 : name.length();
            for (int i = 0; i < count; i++)
                byteList.add(nameArray[i]);
        }
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置秤端用户名：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserHeight(int userNumber, int height) {
        // Height is clamped to 40..240 and the original value is logged, then sent as two bytes
        // low first. For example, 180 gives B4 00, and 300 is sent as 240 (F0 00).
        if (height < 40) {
            BleLogger.log(TAG, "设置用户身高，用户身高为" + height + ",改为40");
            height = 40;
        } else if (height > 240) {
            BleLogger.log(TAG, "设置用户身高，用户身高为" + height + ",改为240");
            height = 240;
        }

        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002a8e-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) (height & 0xFF));
        byteList.add((byte) ((height >> 8) & 0xFF));
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户身高命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserAge(int userNumber, int age) {
        // Age is clamped to 3..80 before being sent as one byte, so an age of 2 goes out as 03 and
        // 95 as 50.
        if (age < 3) {
            BleLogger.log(TAG, "设置用户年龄，用户年龄为" + age + ",改为3岁");
            age = 3;
        } else if (age > 80) {
            BleLogger.log(TAG, "设置用户年龄，用户年龄为" + age + ",改为80岁");
            age = 80;
        }

        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002a80-0000-1000-8000-00805f9b34fb");

        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) age);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户年龄命令:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserBirthday(int userNumber, Date date) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002a85-0000-1000-8000-00805f9b34fb");
        // Unlike syncTime, this uses the default time zone, so the local calendar date is sent.
        // The month gets +1 because Calendar.MONTH counts from 0, and the year goes low byte
        // first.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) (year & 0xFF));
        byteList.add((byte) ((year >> 8) & 0xFF));
        byteList.add((byte) month);
        byteList.add((byte) day);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户出生日期命令:" + ByteUtils.toHexString(value));

        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserAlgorithm(int userNumber, int sex, int athlete) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oO(userNumber);
        data.brabelixOmegafit00oo("00002aff-0000-1000-8000-00805f9b34fb");

        List<Byte> byteList = new ArrayList<>();
        // Two raw bytes go out in the order sex then athlete, with no opcode or checksum, on the
        // 0x2AFF UUID with the user number attached.
        byteList.add((byte) sex);
        byteList.add((byte) athlete);

        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户算法命令:" + ByteUtils.toHexString(value));

        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {

        BleLogger.log(TAG, "设置用户信息如下命令");
        // The key frame is sent before the gender, height, birthday, age and algorithm writes,
        // each using the same user number from brabelixOmegafit0Oo.
        onUserKey(userInfo.brabelixOmegafit0Oo(), userInfo.brabelixOmegafit0OOo());
        //用户性别
        setUserGender(userInfo.brabelixOmegafit0Oo(), userInfo.brabelixOmegafit00oo());
        //用户身高
        setUserHeight(userInfo.brabelixOmegafit0Oo(), userInfo.brabelixOmegafit0O0o());
        //用户出生日期

        setUserBirthday(userInfo.brabelixOmegafit0Oo(), userInfo.brabelixOmegafit00oO());
        //用户年龄
        setUserAge(userInfo.brabelixOmegafit0Oo(), userInfo.brabelix0Omegafitmegafito());
        //用户算法
        setUserAlgorithm(userInfo.brabelixOmegafit0Oo(), userInfo.brabelixOmegafit00Oo(), userInfo.brabelixOmegafit0Oo0());

        // The sequence ends with the ffe2 scale-control frame built from the same UserInfo.
        sendScaleControl(userInfo);
    }

    @Override
    public void sendScaleControl(UserInfo userInfo) {
        int userIndex = userInfo.brabelixOmegafit0Oo();
        int temperatureUnit = userInfo.brabelixOmegafit00o();
        int weightUnit = userInfo.caldaNix();
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // The temperature unit comes before the user index. User 1 with temperature unit 0 and
        // weight unit 1 gives 13 00 01 01 15.
        byteList.add((byte) 0x13);
        byteList.add((byte) temperatureUnit);
        byteList.add((byte) userIndex);
        byteList.add((byte) weightUnit);
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "scaleControl:" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void queryWifiConnect() {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000fff2-0000-1000-8000-00805f9b34fb");
        // The frame comes from WifiProtocol.buildCommand with 0x76 and 0x01 instead of the inline
        // checksum loop used by the other fff2 commands.
        byte[] value = WifiProtocol.buildCommand(0x76, 0x01);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "查询WIFI连接命令：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setLocation(String longitude, String latitude) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        // Latitude is written before longitude, the reverse of the parameter order. The two byte
        // strings are joined with no length or separator bytes, and the checksum covers the opcode
        // and both strings.
        byteList.add((byte) 0x08);
        byte[] latitudeBytes = ByteUtils.stringToBytes(latitude);
        for (int i = 0; i < latitudeBytes.length; i++) {
            byteList.add(latitudeBytes[i]);
        }
        byte[] longitudeBytes = ByteUtils.stringToBytes(longitude);
        for (int i = 0; i < longitudeBytes.length; i++) {
            byteList.add(longitudeBytes[i]);
        }
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);

        BleLogger.log(TAG, "设置秤端位置信息：" + ByteUtils.toHexString(value));
        BleLogger.log(TAG, "longitude=" + longitude + "，latitude=" + latitude);
        scaleWspBleManager.sendMessage(data);
    }

    @Override
    public void setVoiceConfig(VoiceBroadcastConfig voiceBroadcastConfig) {
        caldaNix_2 data = new caldaNix_2();
        data.brabelixOmegafit00oo("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> byteList = new ArrayList<>();
        byteList.add((byte) 0x0F);
        // The flag is inverted on the wire: true sends 00 and false sends 01.
        if (voiceBroadcastConfig.brabelixOmegafit0OOo()) {
            byteList.add((byte) 0x00);
        } else {
            byteList.add((byte) 0x01);
        }

        int voice = voiceBroadcastConfig.caldaNix();
        // A voice value of 0 or below is sent as 0xFF, and a positive value is truncated to one
        // byte.
        if (voice > 0) {
            byteList.add((byte) voice);
        } else {
            byteList.add((byte) 0xff);
        }
        int weightMode = voiceBroadcastConfig.brabelixOmegafit00o();

        byteList.add((byte) weightMode);

        // Four flags map to bits 0 through 3 and are sent high byte first, so all four set gives
        // 00 0F.
        int voiceType = 0;
        if (voiceBroadcastConfig.brabelixOmegafit0Oo()) {
            voiceType |= 0x01;
        }

        if (voiceBroadcastConfig.brabelixOmegafit0Oo0()) {
            voiceType |= 0x02;
        }

        if (voiceBroadcastConfig.brabelixOmegafit0oOo()) {
            voiceType |= 0x04;
        }

        if (voiceBroadcastConfig.brabelixOmegafit0OoO()) {
            voiceType |= 0x08;
        }


        byteList.add((byte) ((voiceType >> 8) & 0xFF));
        byteList.add((byte) (voiceType & 0xFF));

        int weightUnit = voiceBroadcastConfig.brabelixOmegafit0O0o();
        byteList.add((byte) weightUnit);

        int heightUnit = voiceBroadcastConfig.brabelixOmegafit00oo();
        byteList.add((byte) heightUnit);
        // The value is scaled by 100, truncated and sent high byte first. For example, 37.5 gives
        // 3750 (0x0EA6), sent as 0E A6.
        int temperatureUnit = (int) (voiceBroadcastConfig.brabelixOmegafit00Oo() * 100);
        byteList.add((byte) ((temperatureUnit >> 8) & 0xFF));
        byteList.add((byte) (temperatureUnit & 0xFF));

        int pregnancyType = voiceBroadcastConfig.brabelix0Omegafitmegafito();
        byteList.add((byte) pregnancyType);
        // The checksum covers all eleven preceding bytes, from the 0F opcode through the last type
        // byte.
        int difference = 0;
        for (int i = 0; i < byteList.size(); i++) {
            difference += byteList.get(i);
        }
        byteList.add((byte) difference);
        byte[] value = ByteUtils.toByteArray(byteList);
        data.brabelixOmegafit00o(value);
        BleLogger.log(TAG, "设置用户语音功能：" + ByteUtils.toHexString(value));
        scaleWspBleManager.sendMessage(data);
    }
}
