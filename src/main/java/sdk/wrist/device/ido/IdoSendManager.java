/*
 * Turns wristband requests into WristCmd packets and passes them to the inherited addCmd queue,
 * one method per request, with no reply parsing here. Most methods fill a fresh WristCmd with the
 * same number as type and id, packet flag 10, an empty expected-reply header and a data array. The
 * first two bytes of that array select a command group and item, followed by fixed bytes or the
 * output of a model object's buildData(). Message and call notices are cut into several packets
 * marked first, middle and last. The sync methods also record the requested type in syncTypeQueue,
 * which resetSyncState empties.
 */
package sdk.wrist.device.ido;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.wrist.ble.CommandSender;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.ble.common.utils.LogUtils;
import selnerex.core.wrist.util.DeviceInfoUtils;
import sdk.core.scale.util.ByteUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.caldaNix_2;

/**
 * Extends the shared base SendManager, which supplies addCmd and context, and implements this
 * package's SendManager interface; both have the same simple name, so the base is written fully
 * qualified.
 */
public class IdoSendManager extends selnerex.core.wrist.manager.SendManager implements SendManager {

    private static final String TAG = "IdoSendManager";

    /**
     * Hands the context and command sender straight to the base class; apart from syncTypeQueue
     * this class keeps no state of its own.
     */
    public IdoSendManager(Context mContext, CommandSender mSend) {
        super(mContext, mSend);
    }

    /**
     * Sync types in the order they were requested; ConcurrentLinkedQueue lets one thread offer
     * while another polls without extra locking. It is public and unbounded, so entries stay until
     * something removes them or resetSyncState clears them.
     */
    public ConcurrentLinkedQueue<Integer> syncTypeQueue = new ConcurrentLinkedQueue<Integer>();

    /**
     * 新连接就绪时清掉还在等待的同步类型
     */
    public void resetSyncState() {
        syncTypeQueue.clear();
    }

    @Override
    public void onSyncStart() {
        // Queues the two-byte request {0x02, 0xA0} under type and id 1011 as a single packet; its
        // log line is labelled fetchRealData(), so look for it in logs by the hex bytes.
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1011);
        cmd.setCmdId(1011);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        cmdList.add(0, (byte) 2);
        cmdList.add(1, (byte) 0xA0);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "fetchRealData() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void onResultReceived(int type, boolean isEnable) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        byte[] bytes;

        // The caller's type becomes both the command type and id, and the switch below picks the
        // payload for it.
        cmd.setCmdType(type);
        cmd.setCmdId(type);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        switch (type) {
            case 2008:
                cmd.setResponseHeader(new byte[]{});
                cmdList.add(0, (byte) 0x06);
                cmdList.add(1, (byte) 0x02);
                // For 2008 the flag is inverted: isEnable true sends 0 and false sends 1.
                cmdList.add(2, (byte) (!isEnable ? 1 : 0));

                break;
            case 2009:
                cmd.setResponseHeader(new byte[]{});
                cmdList.add(0, (byte) 0x03);
                cmdList.add(1, (byte) 0x25);
                // 0x00 + 0x88 evaluates to 0x88, so enabled sends 0x88 and disabled sends 0xAA;
                // the cast keeps the low eight bits.
                cmdList.add(2, (byte) (isEnable ? 0x00 + 0x88 : 0xAA));

                break;
            case 2010:
                cmd.setResponseHeader(new byte[]{});
                cmdList.add(0, (byte) 0x03);
                cmdList.add(1, (byte) 0x28);
                cmdList.add(2, (byte) (isEnable ? 0xAA : 0x55));
                // Only 2010 carries a fourth byte, so its payload is four bytes where 2008, 2009,
                // 2011 and 2012 send three.
                cmdList.add(3, (byte) 0x05);

                break;
            case 2011:
                cmd.setResponseHeader(new byte[]{});
                cmdList.add(0, (byte) 0x03);
                cmdList.add(1, (byte) 0x21);
                cmdList.add(2, (byte) (isEnable ? 0x02 : 0x00));

                break;
            case 2012:
                cmd.setResponseHeader(new byte[]{});
                cmdList.add(0, (byte) 0x03);
                cmdList.add(1, (byte) 0x26);
                cmdList.add(2, (byte) (isEnable ? 0xAA : 0x55));

                break;
            // Any other type leaves cmdList empty, so a command with zero data bytes is still
            // queued under that type and id.
            default:
                break;
        }
        bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setEnable(int type, boolean isEnable) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void onSyncEnd() {
        // Builds the six-byte request {4, 1, 2, 21, 0x55, 0xAA} under 1008, the same type
        // bindWrist uses; the log line here is labelled bindWrist().
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1008);
        cmd.setCmdId(1008);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");

        cmdList.add(0, (byte) 4);
        cmdList.add(1, (byte) 1);
        cmdList.add(2, (byte) 2);
        cmdList.add(3, (byte) 21);
        cmdList.add(4, (byte) 0x55);
        cmdList.add(5, (byte) 0xAA);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "bindWrist() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void onHeartRemindReceived(WristHeartRemind wristHeartRemind) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2019);
        cmd.setCmdId(2019);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x32);
        // The packet length is 2 plus the size of the list that WristHeartRemind.buildData()
        // returns; this method adds no bytes of its own after the prefix.
        cmdList.addAll(wristHeartRemind.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setHeartRemind(WristHeartRemind wristHeartRemind) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void onDataFinished() {
        // The type is offered before addCmd runs, so it is already in the queue when the command
        // is handed over; the same 1005 is passed to caldaNix_2.brabelixOmegafit00o to build the
        // command.
        syncTypeQueue.offer(1005);
        addCmd(caldaNix_2.brabelixOmegafit00o(1005));
        LogUtils.log(TAG, "syncHistoryData() ");
    }

    @Override
    public void onSedentaryReceived(WristSedentary sedentary) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2004);
        cmd.setCmdId(2004);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Sedentary settings go out as group 0x03, item 0x20, then sedentary.buildData(), under
        // type 2004.
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x20);
        cmdList.addAll(sedentary.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "sedentaryRemind(WristSedentary sedentary) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void onGoalReceived(WristGoal goal) {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(2007);
        cmd.setCmdId(2007);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // Goal settings use group 0x03 and item 0x03 ahead of goal.buildData(), under type 2007.
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x03);
        cmdList.addAll(goal.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setWristGoal(WristGoal goal) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    public void syncAllData2() {
        // Records 1006 in syncTypeQueue while the command itself is built from 1004, the same
        // request syncTodayData sends; anything reading the queue sees 1006 for this request.
        syncTypeQueue.offer(1006);
        addCmd(caldaNix_2.brabelixOmegafit00o(1004));
        LogUtils.log(TAG, "syncAllData() ");
    }

    @Override
    public void unbindWrist(String userId) {
        WristCmd cmd = new WristCmd();
        cmd.setCmdType(1009);
        cmd.setCmdId(1009);

        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // Fixed 20-byte buffer: bytes 0 and 1 are 4 and 2, the encoded userId starts at byte 2,
        // and every byte after it stays zero because Java zero-fills new arrays.
        byte[] bytes = new byte[20];
        bytes[0] = 4;
        bytes[1] = 2;
        byte[] bytes2 = ByteUtils.stringToBytes(userId);
        // Only 18 bytes of room follow the prefix; a userId that encodes to 19 or more bytes
        // throws ArrayIndexOutOfBoundsException here and nothing is queued. A 6-byte id fills
        // bytes 2 to 7 and leaves 8 to 19 at zero.
        for (int i = 0; i < bytes2.length; i++) {
            bytes[i + 2] = bytes2[i];
        }
        LogUtils.log(TAG, "unbindWrist(" + userId + ") cmdInfo:" + LogUtils.toHex(bytes));
        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void msgRemind(WristMsg wristMsg) {
        byte[] contDT;
        byte[] typeDT;
        {
            String cont = wristMsg.getContent();
            // Empty or null content is replaced by a single space, so the content part is never an
            // empty string; the title gets no such default.
            cont = TextUtils.isEmpty(cont) ? " " : cont;

            contDT = ByteUtils.stringToBytes(cont);
        }
        {
            String type = wristMsg.getTitle();
            typeDT = ByteUtils.stringToBytes(type);
        }
        byte[] totalData = new byte[typeDT.length + contDT.length];
        // The title goes first, then the content, in the order of the lengths in the header.
        System.arraycopy(typeDT, 0, totalData, 0, typeDT.length);
        System.arraycopy(contDT, 0, totalData, typeDT.length, contDT.length);
        // The joined buffer is cut with sizes 12 and 16; the first packet carries 8 header bytes
        // and each later one 4, so 12 + 8 and 16 + 4 both come to 20 bytes, the length bindWrist
        // also uses.
        ArrayList<byte[]> splitData = ByteUtils.splitBytes(totalData, 12, 16);

        int size = splitData.size();
        for (int i = 0; i < size; i++) {
            WristCmd cmd = new WristCmd();
            cmd.setRemark("");
            cmd.setResponseHeader(new byte[]{});
            cmd.setCmdType(2006);
            cmd.setCmdId(2006);

            // The packet flag marks the position in the series: 10 for a lone packet, otherwise 11
            // first, 20 middle and 13 last. Three chunks give 11, 20, 13; two give 11, 13.
            if (size == 1) {
                cmd.setPacketFlag(10);
            } else {
                if (i == 0) {
                    cmd.setPacketFlag(11);
                } else if (i == size - 1) {
                    cmd.setPacketFlag(13);
                } else {
                    cmd.setPacketFlag(20);
                }
            }
            ArrayList<Byte> cmdList = new ArrayList<Byte>();
            // Every packet opens with 5, 3, the total chunk count and this chunk's 1-based number;
            // count and number are cast to byte, so a series of more than 255 chunks would wrap.
            cmdList.add((byte) 5);
            cmdList.add((byte) 3);
            cmdList.add((byte) splitData.size());
            cmdList.add((byte) (i + 1));
            // Only the first packet adds the message type, the title length, a 0 byte and the
            // content length, each cut to one byte, so a title or content over 255 bytes would
            // report a truncated length.
            if (i == 0) {
                cmdList.add((byte) wristMsg.getType());
                cmdList.add((byte) (typeDT.length));
                cmdList.add((byte) (0));
                cmdList.add((byte) (contDT.length));
            }
            cmdList.addAll(ByteUtils.toByteList(splitData.get(i)));

            byte[] bytes = ByteUtils.toByteArray(cmdList);
            LogUtils.log(TAG, "msgRemind(WristMsg wristMsg) cmdInfo:" + LogUtils.toHex(bytes));

            cmd.setData(bytes);
            addCmd(cmd);
        }
    }

    @Override
    public void setHeartMax(int heartMax) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2013);
        cmd.setCmdId(2013);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x24);
        // The three bytes are 50, 70 and 85 percent of heartMax, each cut toward zero by the cast.
        // heartMax 200 gives 100, 140 and 170, and 170 goes out as 0xAA, a negative Java byte.
        cmdList.add((byte) (heartMax * 0.5));
        cmdList.add((byte) (heartMax * 0.7));
        cmdList.add((byte) (heartMax * 0.85));
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setHeartMax(int heartMax) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void fetchWristSupportFunction() {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2017);
        cmd.setCmdId(2017);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Group 0x02 with item 0xAA, under 2017; fetchWristInfo and fetchWristMac use the same
        // group with items 0x01 and 0x04.
        cmdList.add((byte) 0x02);
        cmdList.add((byte) 0xAA);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "fetchWristSupportFunction() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void setWristUnit(WristUnit unit) {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(2002);
        cmd.setCmdId(2002);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // Unit settings: group 0x03, item 0x11, then unit.buildData(), under 2002.
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x11);
        cmdList.addAll(unit.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setWristUnit(WristUnit unit) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void unbindWrist() {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1009);
        cmd.setCmdId(1009);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");

        // Two-byte form {4, 2} with no user id, unlike unbindWrist(String), which pads the same
        // prefix to 20 bytes; both use type 1009.
        cmdList.add(0, (byte) 0x04);
        cmdList.add(1, (byte) 0x02);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "unbindWrist() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void startOTA() {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        // setMayDisconnect(true) is set here as in restart and clearSet; the six-byte payload
        // opens with 0xCD 0x05 instead of the 0x02 or 0x03 groups the other requests use.
        cmd.setMayDisconnect(true);
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(1012);
        cmd.setCmdId(1012);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        cmdList.add((byte) 0xCD);
        cmdList.add((byte) 0x05);
        cmdList.add((byte) 0xAA);
        cmdList.add((byte) 0x55);
        cmdList.add((byte) 0x55);
        cmdList.add((byte) 0xAA);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "startOTA() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void fetchWristMac() {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();

        cmd.setCmdType(1002);
        cmd.setCmdId(1002);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // Two-byte read request {0x02, 0x04} under 1002, with nothing appended.
        cmdList.add(0, (byte) 0x02);
        cmdList.add(1, (byte) 0x04);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "fetchWristMac() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void syncHistoryDataWithType(int healthType) {
        // The caller's healthType is both recorded and used to build the request, so queue entry
        // and request always match here; no range check is made on it.
        syncTypeQueue.offer(healthType);
        addCmd(caldaNix_2.brabelixOmegafit00o(healthType));
        LogUtils.log(TAG, "syncHistoryDataWithType(" + healthType + ")");
    }

    @Override
    public void cancelBindWrist() {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(1033);
        cmd.setCmdId(1033);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Four-byte payload {4, 4, 0, 0} under 1033, sharing group 4 with the bind and unbind
        // requests.
        cmdList.add((byte) 0x04);
        cmdList.add((byte) 0x04);
        cmdList.add((byte) 0x00);
        cmdList.add((byte) 0x00);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "cancelBindWrist:" + LogUtils.toHex(bytes));
        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void bindWrist(String userId) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});

        cmd.setCmdType(1008);
        cmd.setCmdId(1008);

        cmd.setPacketFlag(10);
        // Same 20-byte layout as unbindWrist(String) but with second byte 3 and type 1008: a
        // userId encoding to more than 18 bytes throws before addCmd, and shorter ids leave zero
        // padding up to byte 19.
        byte[] bytes = new byte[20];
        bytes[0] = 4;
        bytes[1] = 3;
        byte[] bytes2 = ByteUtils.stringToBytes(userId);
        for (int i = 0; i < bytes2.length; i++) {
            bytes[i + 2] = bytes2[i];
        }
        LogUtils.log(TAG, "bindWrist(" + userId + ") cmdInfo:" + LogUtils.toHex(bytes));
        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void syncTime() {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1003);
        cmd.setCmdId(1003);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x01);

        // Calendar.getInstance() uses the default time zone, so the band receives the phone's
        // local wall-clock time at the moment of the call.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11, hence the +1: January is sent as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // Monday = 0 ... Sunday = 6
        int week = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 6 : (calendar.get(Calendar.DAY_OF_WEEK) - 2);
        // The year goes low byte first, then high byte, so a year value of 0x0ABC is sent as BC
        // 0A. DAY_OF_WEEK is 1 for Sunday up to 7 for Saturday, so Sunday maps to 6 and Wednesday
        // (4) to 2. The data is 10 bytes in all.
        cmdList.add((byte) (year & 0xff));
        cmdList.add((byte) (year >> 8));
        cmdList.add((byte) month);
        cmdList.add((byte) day);
        cmdList.add((byte) (hour));
        cmdList.add((byte) minutes);
        cmdList.add((byte) seconds);
        cmdList.add((byte) week);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "syncTime() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void setHeartModel(WristHeartModel wristHeartModel) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2018);
        cmd.setCmdId(2018);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Group 0x03, item 0x25, the same prefix as the 2009 case of onResultReceived, followed by
        // wristHeartModel.buildData(), under type 2018.
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x25);
        cmdList.addAll(wristHeartModel.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setHeartModel(WristHeartModel wristHeartModel) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void fetchWristInfo() {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1001);
        cmd.setCmdId(1001);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // Two-byte read request {0x02, 0x01} under 1001.
        cmdList.add(0, (byte) 0x02);
        cmdList.add(1, (byte) 0x01);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "fetchWristInfo() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void hangUpPhone() {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        // setNoResponse(true) is set and no response header is given, unlike most commands here;
        // the payload {6, 3, 2} shares group 6 with the 2008 case of onResultReceived.
        cmd.setNoResponse(true);
        cmd.setCmdType(1015);
        cmd.setCmdId(1015);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        cmdList.add((byte) 0x06);
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x02);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "hangUpPhone() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void setWristUser(WristBleUser user) {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(2001);
        cmd.setCmdId(2001);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        // User settings: group 0x03, item 0x10, then user.buildData(), under 2001.
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x10);
        cmdList.addAll(user.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setWristUser(WristBleUser user) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void sendSportData(WristSport wristSport) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2020);
        cmd.setCmdId(2020);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Group 0x07, then the sport type cut to one byte in place of a fixed item byte, then
        // wristSport.buildData(), under 2020.
        cmdList.add((byte) 0x07);
        cmdList.add((byte) wristSport.getSportType());
        cmdList.addAll(wristSport.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "sendSportData(WristSport wristSport) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void syncTodayData() {
        // Offers and requests the same 1004, so the queue entry matches the request.
        syncTypeQueue.offer(1004);
        addCmd(caldaNix_2.brabelixOmegafit00o(1004));
        LogUtils.log(TAG, "syncTodayData() ");
    }

    @Override
    public void alarmRemind(WristAlarm alarm) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2005);
        cmd.setCmdId(2005);
        cmd.setPacketFlag(10);
        ArrayList<Byte> cmdList = new ArrayList<>();
        // Alarm settings: group 0x03, item 0x02, then alarm.buildData(), under 2005.
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x02);
        cmdList.addAll(alarm.buildData());

        byte[] bytes = ByteUtils.toByteArray(cmdList);

        LogUtils.log(TAG, "alarmRemind(WristAlarm alarm) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void clearSet(WristClearData clearData) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        // Also marked as possibly disconnecting; payload is 0x09 0x02 plus clearData.buildData(),
        // group 0x09 being the one bindPhone also uses.
        cmd.setMayDisconnect(true);
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2014);
        cmd.setCmdId(2014);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        cmdList.add((byte) 0x09);
        cmdList.add((byte) 0x02);
        cmdList.addAll(clearData.buildData());
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "clearSet(WristClearData clearData) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void restart() {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setMayDisconnect(true);
        cmd.setCmdType(1007);
        cmd.setCmdId(1007);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Two-byte payload {0xF0, 0x01} under 1007, with setMayDisconnect(true) set above.
        cmdList.add((byte) 0xF0);
        cmdList.add((byte) 0x01);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "restart() cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void syncTodayDataWithType(int healthType) {
        // Same steps as syncHistoryDataWithType; only the log text differs.
        syncTypeQueue.offer(healthType);
        addCmd(caldaNix_2.brabelixOmegafit00o(healthType));
        LogUtils.log(TAG, "syncTodayDataWithType(" + healthType + ")");
    }

    @Override
    public void bindPhone() {
        WristCmd cmd = new WristCmd();
        cmd.setCmdType(1010);
        cmd.setCmdId(1010);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");

        // Bytes come from String.getBytes() with the platform default charset, UTF-8 on Android,
        // applied to the string from DeviceInfoUtils.getLast6AndroidId(context); context is held
        // by the base class. Payload length is 2 plus that byte count.
        ArrayList<Byte> phoneNumByte = ByteUtils.toByteList(DeviceInfoUtils.getLast6AndroidId(context).getBytes());
        ArrayList<Byte> cmdList = new ArrayList<>();

        cmdList.add(0, (byte) 0x09);
        cmdList.add(1, (byte) 0x01);
        cmdList.addAll(phoneNumByte);

        byte[] bytes = ByteUtils.toByteArray(cmdList);

        LogUtils.log(TAG, "bindPhone() bindInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void setSportStatus(int sportStatus, int result) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        // Statuses x1..x4 expect a reply starting with {7, status}; x5, x6 and x8 expect none
        switch (sportStatus) {
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x21:
            case 0x22:
            case 0x23:
            case 0x24:
            case 0x31:
            case 0x32:
            case 0x33:
            case 0x34:
            case 0x41:
            case 0x42:
            case 0x43:
            case 0x44:
            case 0x51:
            case 0x52:
            case 0x53:
            case 0x54:
                // Status 0x23, for example, expects a reply header {0x07, 0x23} and sends the data
                // {0x07, 0x23, result}.
                cmd.setResponseHeader(new byte[]{(byte) 7, (byte) sportStatus});
                break;
            case 0x15:
            case 0x16:
            case 0x18:
            case 0x25:
            case 0x26:
            case 0x28:
            case 0x35:
            case 0x36:
            case 0x38:
            case 0x45:
            case 0x46:
            case 0x48:
            case 0x55:
            case 0x56:
            case 0x58:
                cmd.setNoResponse(true);
                break;
            // A status in neither list, such as 0x17 or 0x61, gets no reply header and no
            // no-response flag, so WristCmd's own defaults apply.
            default:
                break;
        }
        cmd.setCmdType(1016);
        cmd.setCmdId(1016);
        cmd.setPacketFlag(10);
        ArrayList<Byte> cmdList = new ArrayList<>();

        cmdList.add(0, (byte) 0x07);
        cmdList.add(1, (byte) sportStatus);
        // result is cast to one byte, so only its low eight bits are sent.
        cmdList.add(2, (byte) result);
        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "setSportStatus(int sportStatus) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void configSectionState(WristSectionState sectionState) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2016);
        cmd.setCmdId(2016);
        cmd.setPacketFlag(10);

        ArrayList<Byte> cmdList = new ArrayList<>();
        // Section state: group 0x03, item 0x31, then sectionState.buildData(), under 2016.
        cmdList.add((byte) 0x03);
        cmdList.add((byte) 0x31);
        cmdList.addAll(sectionState.buildData());

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "configSectionState(WristSectionState sectionState) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void callPhone(WristCallPhone callPhone) {
        byte[] phoneByte;
        {
            String phone = callPhone.getPhone();
            // An empty or null phone number becomes a single space; the name has no default.
            phone = TextUtils.isEmpty(phone) ? " " : phone;
            phoneByte = ByteUtils.stringToBytes(phone);
        }
        byte[] nameByte;
        {
            String name = callPhone.getName();
            nameByte = ByteUtils.stringToBytes(name);
        }
        byte[] totalData = new byte[nameByte.length + phoneByte.length];
        System.arraycopy(nameByte, 0, totalData, 0, nameByte.length);
        System.arraycopy(phoneByte, 0, totalData, nameByte.length, phoneByte.length);

        // Sizes 14 and 16: the first packet carries 6 header bytes and later ones 4, so 14 + 6 and
        // 16 + 4 both come to 20 bytes.
        ArrayList<byte[]> splitData = ByteUtils.splitBytes(totalData, 14, 16);
        int size = splitData.size();
        for (int i = 0; i < size; i++) {
            WristCmd cmd = new WristCmd();
            cmd.setRemark("");
            cmd.setResponseHeader(new byte[]{});
            cmd.setCmdType(2003);
            cmd.setCmdId(2003);
            // Same flag scheme as msgRemind: 10 alone, otherwise 11 first, 20 middle, 13 last.
            if (size == 1) {
                cmd.setPacketFlag(10);
            } else {
                if (i == 0) {
                    cmd.setPacketFlag(11);
                } else if (i == size - 1) {
                    cmd.setPacketFlag(13);
                } else {
                    cmd.setPacketFlag(20);
                }
            }
            ArrayList<Byte> cmdList = new ArrayList<Byte>();
            // Header is 5, 1, chunk count and 1-based chunk number. Only packet 1 adds the name
            // length and then the phone length, one byte each, in the same order as the joined
            // data.
            cmdList.add((byte) 5);
            cmdList.add((byte) 1);
            cmdList.add((byte) splitData.size());
            cmdList.add((byte) (i + 1));
            if (i == 0) {
                cmdList.add((byte) (nameByte.length));
                cmdList.add((byte) (phoneByte.length));
            }
            cmdList.addAll(ByteUtils.toByteList(splitData.get(i)));
            byte[] bytes = ByteUtils.toByteArray(cmdList);
            LogUtils.log(TAG, "callPhone(WristCallPhone callPhone) cmdInfo:" + LogUtils.toHex(bytes));

            cmd.setData(bytes);
            addCmd(cmd);
        }
    }

    @Override
    public void configNoDisturb(WristNoDisturb noDisturb) {
        WristCmd cmd = new WristCmd();
        cmd.setRemark("");
        cmd.setResponseHeader(new byte[]{});
        cmd.setCmdType(2015);
        cmd.setCmdId(2015);
        cmd.setPacketFlag(10);
        ArrayList<Byte> cmdList = new ArrayList<>();

        // Do-not-disturb settings: group 0x03, item 0x29, then noDisturb.buildData(), under 2015.
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x29);
        cmdList.addAll(noDisturb.buildData());

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "configNoDisturb(WristNoDisturb noDisturb) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }

    @Override
    public void syncTime(long mills) {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(1003);
        cmd.setCmdId(1003);
        cmd.setPacketFlag(10);
        cmd.setResponseHeader(new byte[]{});
        cmd.setRemark("");
        cmdList.add(0, (byte) 0x03);
        cmdList.add(1, (byte) 0x01);

        Calendar calendar = Calendar.getInstance();
        // mills is epoch milliseconds read in the default time zone, so one instant can give a
        // different hour on phones set to different zones.
        calendar.setTime(new Date(mills));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // Monday = 0 ... Sunday = 6
        int week = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 6 : (calendar.get(Calendar.DAY_OF_WEEK) - 2);
        // Same 10-byte layout as syncTime(): group, item, year low and high bytes, month, day,
        // hour, minute, second, weekday.
        cmdList.add((byte) (year & 0xff));
        cmdList.add((byte) (year >> 8));
        cmdList.add((byte) month);
        cmdList.add((byte) day);
        cmdList.add((byte) (hour));
        cmdList.add((byte) minutes);
        cmdList.add((byte) seconds);
        cmdList.add((byte) week);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "syncTime(long mills) cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);

        addCmd(cmd);
    }

    @Override
    public void sendEraseCommand() {
        WristCmd cmd = new WristCmd();
        ArrayList<Byte> cmdList = new ArrayList<>();
        cmd.setCmdType(2021);
        cmd.setCmdId(2021);
        cmd.setPacketFlag(10);
        cmd.setRemark("");
        // No reply is expected and no response header is set; the payload {0x16, 0x00} goes out
        // under 2021.
        cmd.setNoResponse(true);

        cmdList.add(0, (byte) 0x16);
        cmdList.add(1, (byte) 0x00);

        byte[] bytes = ByteUtils.toByteArray(cmdList);
        LogUtils.log(TAG, "发送擦除命令");
        LogUtils.log(TAG, "cmdInfo:" + LogUtils.toHex(bytes));

        cmd.setData(bytes);
        addCmd(cmd);
    }
}
