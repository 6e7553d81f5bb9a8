/*
 * Builds small binary command packets for a Bluetooth scale and hands each one to the WspCmdSender
 * it receives at construction. Each packet method fills a byte list with a command byte, a length
 * byte that counts the whole packet including the checksum, the payload and a trailing one-byte
 * sum. It then wraps the list in a UserDataPacket addressed to one of two UUIDs: ffa1 for user,
 * unit and time commands, and ffa3 for WiFi scanning and configuration. Many WspSender methods are
 * empty here and send nothing, and sendVisitUsers reuses deleteUser by passing it a bitmask of
 * visitor slots.
 */
package talnevex.core.ble.wsp.send;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import sdk.core.scale.util.ByteUtils;
import scale.sdk.device.ble.wsp.WspCmdSender;
import sdk.ble.common.utils.LogUtils;

public class NewWspSendManager implements WspSender {
    private static final String TAG = "NewWspSendManager";
    /**
     * Shared sink for every command built here; each sending method makes exactly one sendCmd call
     * per invocation.
     */
    private final WspCmdSender bleManager;

    public NewWspSendManager(WspCmdSender bleManager) {
        this.bleManager = bleManager;
    }

    /**
     * Empty: returns without sending anything, as do the other bodiless overrides below.
     */
    @Override
    public void setWifiAutoConnect() {

    }

    @Override
    public void deleteUser(int userIndex, int key) {
        // mi goes into the two slots that sendUserInfo uses for height_bytes, written in the same
        // reversed array order (mi[1] then mi[0]).
        byte[] mi = ByteUtils.intToBytes(1600
                , 2);
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xa2);
        // packet length
        list.add((byte) 12);

        // Type byte 4 sits where sendUserInfo puts 1 or 2; the key slots, the gender slot and the
        // last two bytes are zero.
        list.add((byte) 4);
        // user num
        list.add((byte) userIndex);
        list.add((byte) 0);
        list.add((byte) 0);
        list.add((byte) 0);
        list.add(mi[1]);
        list.add(mi[0]);
        list.add((byte) 0);
        list.add((byte) 0);
        // Length 12 counts the 11 bytes above plus this checksum.
        appendChecksum(list);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "deleteUser: " + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
        bleManager.sendCmd(command);
    }

    // Appends the low byte of the sum of all bytes as checksum.
    private void appendChecksum(List<Byte> list) {
        int sum = 0;
        for (int w = 0; w < list.size(); w++) {
            // Bytes are signed, but truncating the sum to a byte gives the same low 8 bits as an
            // unsigned sum: 0xa6, 5, 0, 1 sums to -84, which is sent as 0xAC, the same as 166 + 6
            // = 172.
            sum += list.get(w);
        }
        list.add((byte) sum);
    }

    @Override
    public void setUserName(int userIndex, int userNameLength, String userNameString) {

    }

    @Override
    public void setWeightUnit(int unit) {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xa6);
        // packet length
        list.add((byte) 5);

        list.add((byte) 0);
        list.add((byte) unit);
        // Same sum as appendChecksum, written inline; for unit 1 the packet is A6 05 00 01 AC.
        int checksum = 0;
        for (int i = 0; i < list.size(); i++) {
            checksum += list.get(i);
        }
        list.add((byte) checksum);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "发送设置体重单位命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));

        bleManager.sendCmd(command);
    }

    @Override
    public void replyWifiScanFinished() {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x59);
        // packet length
        list.add((byte) 4);

        list.add((byte) 1);
        // 0x59 + 4 + 1 = 94, so the packet is 59 04 01 5E.
        int checksum = 0;
        for (int i = 0; i < list.size(); i++) {
            checksum += list.get(i);
        }
        list.add((byte) checksum);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "回复秤端收到wifi结束扫描：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));

        bleManager.sendCmd(command);

    }

    @Override
    public void startMeasure() {

    }

    @Override
    public void onKeyPressed(int key) {

    }

    @Override
    public void setUserAlgorithm(int userIndex, int algorithm, int sportLevel) {

    }

    @Override
    public void onIndexSelected(int index) {

    }

    @Override
    public void syncTime(Date date) {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Setting the zone after setTime keeps the instant, but makes the field reads below return
        // UTC values rather than device-local ones.
        c.setTimeZone(new SimpleTimeZone(0, "UTC"));
        int year = c.get(Calendar.YEAR);
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        list.add((byte) 0xa0);
        // packet length
        list.add((byte) 10);

        // Year goes low byte first: 2024 (0x07E8) becomes E8 07.
        list.add((byte) (year & 0xff));
        list.add((byte) ((year >> 8) & 0xff));
        // Calendar.MONTH counts from 0, so January is sent as 1.
        list.add((byte) (1 + c.get(Calendar.MONTH)));
        list.add((byte) c.get(Calendar.DATE));
        list.add((byte) (c.get(Calendar.HOUR_OF_DAY))); // hour
        list.add((byte) c.get(Calendar.MINUTE));
        list.add((byte) c.get(Calendar.SECOND));
        // Length 10 covers the 9 bytes above plus this checksum.
        appendChecksum(list);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "同步时间命令:" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
        // Logs the same instant as epoch milliseconds, which the UTC zone does not change.
        LogUtils.d(TAG, "同步时间命令:" + c.getTime().getTime());

        bleManager.sendCmd(command);
    }

    @Override
    public void sendOtaFileInfo(int version, long fileLength) {

    }

    @Override
    public void enableWifiFunction() {

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {

    }

    @Override
    public void sendVisitUsers(ArrayList<VisitUser> visitors) {
        // Each visitor slot n >= 1 sets bit n-1, so slots 1 and 3 give 0b101 = 5. Slots of 0 or
        // less are skipped, and an empty list yields 0.
        int userIndex = 0;
        for (VisitUser visitor : visitors) {
            if (visitor.getUserIndex() > 0) {
                // Java masks an int shift count to 5 bits, so slot 33 sets bit 0 again.
                userIndex |= 1 << (visitor.getUserIndex() - 1);
            }
        }
        // The mask travels in deleteUser's user-number byte, so only slots 1 to 8 reach the scale.
        deleteUser(userIndex, 0);
    }

    @Override
    public void sendWifiConfigData(byte[] data) {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        // Sent as given, with no command byte, length or checksum added, so any framing must
        // already be in data; null is passed on unchanged.
        command.setData(data);
        // The data may hold WiFi credentials, so only its length is logged.
        LogUtils.d(TAG, "发送WIFI配置或者服务配置数据命令：" + (data == null ? 0 : data.length));
        bleManager.sendCmd(command);
    }

    @Override
    public void replyWifiScan(byte packInfo) {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x57);
        list.add((byte) 4);
        // packInfo is echoed as the only payload byte; length 4 again counts the header, the
        // payload and the checksum.
        list.add(packInfo);

        int checksum = 0;
        for (int i = 0; i < list.size(); i++) {
            checksum += list.get(i);
        }
        list.add((byte) checksum);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "回复秤端扫描WIFI：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));
        bleManager.sendCmd(command);
    }

    @Override
    public void setLocation(String longitude, String latitude) {

    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {

    }

    @Override
    public void requestWifiList() {

    }

    @Override
    public void setUserAge(int userIndex, int age) {

    }

    @Override
    public void clearWifiList() {

    }

    @Override
    public void requestLocation() {

    }

    @Override
    public void updateVisitUsers(ArrayList<VisitUser> visitUsers) {

    }

    @Override
    public void configureIndicate(int controlType, IndicateConfig ctrlValue) {

    }

    @Override
    public void requestScaleInfo() {

    }

    @Override
    public void startWifiScan() {
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa3-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0x55);
        // packet length
        list.add((byte) 4);

        list.add((byte) 1);
        // Same layout as replyWifiScanFinished with command 0x55; the packet is 55 04 01 5A.
        int checksum = 0;
        for (int i = 0; i < list.size(); i++) {
            checksum += list.get(i);
        }
        list.add((byte) checksum);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "开启wifi扫描命令：" + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));

        bleManager.sendCmd(command);

    }

    @Override
    public void deleteAllUsers() {
    }

    @Override
    public void requestVersion() {
    }

    @Override
    public void setUserGender(int userIndex, int gender) {

    }

    @Override
    public void sendVersionInfo(int version, long other) {
    }

    @Override
    public void resetDevice() {

    }

    /**
     * Not part of WspSender, so it is reachable only through this class type. It sends a 12-byte
     * 0xa2 packet in one of three modes: visitor mode uses the fixed slot 0xAA and fixed key bytes
     * with type 2, a slot of 0 or less is sent as slot 0 with type 1, and a positive slot is sent
     * as is with type 2.
     */
    public void sendUserInfo(BleUser user) {
        // Inverts the gender code: 1 becomes 0, and any other value becomes 1.
        int gender = user.getGender() == 1 ? 0 : 1;
        int age = user.getAge();
        // Height is scaled by 10 before it is split into two bytes, so 170 becomes 1700.
        byte height_bytes[] = ByteUtils.intToBytes(user.getHeight() * 10, 2);
        // Despite its name, this holds the athlete type, which is written as the last payload
        // byte.
        int height = user.getAthleteType();
        int userindex;
        byte keybyte1;
        byte keybyte2;
        int type;
        if (user.isVisitorMode()) {
            userindex = 0xAA;
            keybyte1 = 0x27;
            keybyte2 = 0x0f;
            type = 2;
        } else {
            userindex = user.getUserIndex();
            if (userindex <= 0) {
                byte[] re = ByteUtils.intToBytes(user.getUserKey(), 2);
                keybyte1 = re[0];
                keybyte2 = re[1];
                userindex = 0;
                type = 1;
            } else {
                byte[] keyBytes = ByteUtils.intToBytes(user.getUserKey(), 2);
                keybyte1 = keyBytes[0];
                keybyte2 = keyBytes[1];
                type = 2;
            }

        }
        com.dravanex.scale.model.UserDataPacket command = new com.dravanex.scale.model.UserDataPacket();
        command.setUuid("0000ffa1-0000-1000-8000-00805f9b34fb");
        List<Byte> list = new ArrayList<>();
        list.add((byte) 0xa2);
        // packet length
        list.add((byte) 12);

        list.add((byte) type);
        // user num
        list.add((byte) userindex);
        // Key bytes are written in reverse array order, keybyte2 first, and the height bytes below
        // follow the same order.
        list.add((byte) keybyte2);
        list.add((byte) keybyte1);
        list.add((byte) gender);
        list.add(height_bytes[1]);
        list.add(height_bytes[0]);
        // Age is truncated to its low 8 bits.
        list.add((byte) age);
        list.add((byte) height);
        appendChecksum(list);
        command.setData(ByteUtils.listToBytes(list));
        LogUtils.d(TAG, "同步用户信息: " + ByteUtils.bytesToHex(ByteUtils.listToBytes(list)));

        bleManager.sendCmd(command);
    }

    @Override
    public void setUserWeight(int userIndex, double weight) {
    }

    @Override
    public void setUserKey(int userIndex, int key) {
    }

    @Override
    public void setUserHeight(int userIndex, int height) {
    }

    @Override
    public void setUserMeasureTime(int userIndex, Date date) {
    }

    @Override
    public void setVoiceBroadcastConfig(VoiceBroadcastConfig voiceBroadcastConfig) {
    }

}
