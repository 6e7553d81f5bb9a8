/*
 * Decodes each raw packet from the wristband by its first byte, and usually its second. Most
 * replies become a Parcelable result that is broadcast in-app under action_decode_data, tagged
 * with a numeric command type. Multi-packet health records are handed to the DecodeHelper instead.
 * Batches the helper finishes come back through the DecodeListener callbacks, registered in the
 * constructor, and go out under the type of the base class's currentCmd. When the band reports how
 * many days of each health type it holds, one pending sync type is polled from the sender's
 * syncTypeQueue and expanded by the add…Cmds helpers into WristCmd requests queued on the sender.
 */
package app.wrist.ble.ido;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.model.response.WristUnbindResult;

import java.util.ArrayList;
import java.util.List;

import app.wrist.ble.callback.DecodeListener;
import selnerex.core.wrist.util.DeviceInfoUtils;
import sdk.core.scale.util.ByteUtils;
import app.wrist.ble.util.DecodeCallbackManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.caldaNix_2;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.OtaUpgradeManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.SyncSettings;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.WristInfoHolder;
import sdk.ble.common.utils.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sdk.wrist.device.ido.IdoSendManager;
import selnerex.core.wrist.manager.ReceiveManager;

/**
 * @ClassName IdoReceiveManager
 * @Description 接收消息管理
 */
public class IdoReceiveManager extends ReceiveManager implements DecodeListener {

    private static final String TAG = "IdoReceiveManager";
    /**
     * Collects decoded records across packets; its getDatas() result is what gets broadcast when a
     * group or a whole sync ends, and its packetIndex is reset here before each new batch of
     * requests.
     */
    private DecodeHelper decodeHelper;
    /**
     * The same sender given to the base class, kept with its concrete type so that syncTypeQueue
     * and addCmd can be reached.
     */
    private final IdoSendManager cmdSender;

    /**
     * Starts false and is set after the first device-info reply, so that reply is the only one
     * that also broadcasts the wrist state.
     */
    private boolean stateSent;

    /**
     * Registers with the DecodeCallbackManager singleton during construction, so the helper's
     * group and completion events reach this instance as soon as it exists.
     */
    public IdoReceiveManager(Context mContext, IdoSendManager mSendManager, DecodeHelper iDecodeHelper) {
        super(mContext, mSendManager);
        cmdSender = mSendManager;
        decodeHelper = iDecodeHelper;
        DecodeCallbackManager.getInstance().addListener(this);
    }


    /**
     * Broadcasts action_wrist_state in-app with the type and state as int extras; the only call
     * here passes type 0 and state 9.
     */
    private void sendWristState(int type, int state) {
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Builds the today requests first and the history requests after them in the same list;
     * because the list is queued in order, today's data is asked for before history.
     */
    private void addTodayAndHistoryCmds(boolean isNewProtocol
            , boolean isHasSleepDataToday, boolean isHasRateDataToday, boolean isHasRunningDataToday
            , boolean isHasWalkDataToday, boolean isHasFitnessDataToday, boolean isHasBallDataToday
            , boolean isHasSwimDataToday, int sportDays, int sleepDays, int heartRateDays
            , int walkDays, int runningDays, int fitnessDays, int ballDays, int swimDays
            , List<WristCmd> cmds) {

        addTodayCmds(isNewProtocol, isHasSleepDataToday, isHasRateDataToday, isHasRunningDataToday, isHasWalkDataToday
                , isHasFitnessDataToday, isHasBallDataToday, isHasSwimDataToday, cmds);

        addHistoryCmds(isNewProtocol, sportDays, sleepDays, heartRateDays, walkDays, runningDays
                , fitnessDays, ballDays, swimDays, cmds);

    }

    /**
     * The three base types (1025, 1026, 1027) are always expanded by their day counts. The other
     * five are added only on the newer protocol and only when the history-all setting is on. For
     * example, on the new protocol with sportDays 3, sleepDays 2, heartRateDays 0 and the setting
     * off, this adds 3 sport rounds, 2 sleep rounds, no heart-rate rounds, and then the 1005
     * command.
     */
    private void addHistoryCmds(boolean isNewProtocol
            , int sportDays, int sleepDays, int heartRateDays, int walkDays, int runningDays
            , int fitnessDays, int ballDays, int swimDays, List<WristCmd> cmds) {
        if (isNewProtocol) {
            // 运动
            addRepeatCmds(sportDays, 1025, cmds, true);
            // 睡眠
            addRepeatCmds(sleepDays, 1026, cmds, true);
            // 心率
            addRepeatCmds(heartRateDays, 1027, cmds, true);
            // Walk (1029) is queued ahead of running (1028) in this block, so the list order does
            // not follow the numeric codes.
            if (SyncSettings.getInstance().isSyncHistoryAllData()) {
                // 行走
                addRepeatCmds(walkDays, 1029, cmds, true);
                // 跑步
                addRepeatCmds(runningDays, 1028, cmds, true);
                // 健身
                addRepeatCmds(fitnessDays, 1030, cmds, true);
                // 球类
                addRepeatCmds(ballDays, 1031, cmds, true);
                // 游泳
                addRepeatCmds(swimDays, 1032, cmds, true);
            }
        } else {
            // 运动
            addRepeatCmds(sportDays, 1025, cmds, true);
            // 睡眠
            addRepeatCmds(sleepDays, 1026, cmds, true);
            // 心率
            addRepeatCmds(heartRateDays, 1027, cmds, true);
        }
        // The closing command from caldaNix_2.caldaNix(1005) is appended even when every day count
        // is zero.
        cmds.add(caldaNix_2.caldaNix(1005));
    }

    /**
     * Expands a single history type by its day count. On the old protocol, codes 1028 and above
     * add no rounds. The closing command for cmdType is still appended in every case, so an
     * old-protocol request for 1029 yields just that one command.
     */
    private void addSportCmds(boolean isNewProtocol, int cmdType, int sportDays, List<WristCmd> cmds) {
        if (isNewProtocol) {
            addRepeatCmds(sportDays, cmdType, cmds, true);
        }else{
            if (cmdType < 1028) {
                addRepeatCmds(sportDays, cmdType, cmds, true);
            }
        }
        cmds.add(caldaNix_2.caldaNix(cmdType));
    }

    /**
     * The today sport type 1017 always gets one round. On the new protocol, sleep and heart rate
     * get a round only when their flags are true, and the five extra types also need the today-all
     * setting. On the old protocol all three base types are added whatever the flags say, and the
     * extras are never added.
     */
    private void addTodayCmds(boolean isNewProtocol, boolean isHasSleepDataToday, boolean isHasRateDataToday
            , boolean isHasRunningDataToday, boolean isHasWalkDataToday, boolean isHasFitnessDataToday
            , boolean isHasBallDataToday, boolean isHasSwimDataToday, List<WristCmd> cmds) {
        if (isNewProtocol) {
            // 运动
            addRepeatCmds(1, 1017, cmds, false);
            // 睡眠
            if (isHasSleepDataToday) {
                addRepeatCmds(1, 1018, cmds, false);
            }
            // 心率
            if (isHasRateDataToday) {
                addRepeatCmds(1, 1019, cmds, false);
            }
            // Each extra type needs both this global setting and its own today flag from the
            // band's summary packet.
            if(SyncSettings.getInstance().isSyncTodayAllData()){
                // 行走
                if (isHasWalkDataToday) {
                    addRepeatCmds(1, 1021, cmds, false);
                }
                // 跑步
                if (isHasRunningDataToday) {
                    addRepeatCmds(1, 1020, cmds, false);
                }
                // 健身
                if (isHasFitnessDataToday) {
                    addRepeatCmds(1, 1022, cmds, false);
                }
                // 球类
                if (isHasBallDataToday) {
                    addRepeatCmds(1, 1023, cmds, false);
                }
                // 游泳
                if (isHasSwimDataToday) {
                    addRepeatCmds(1, 1024, cmds, false);
                }

            }
        } else {
            // 运动
            addRepeatCmds(1, 1017, cmds, false);
            // 睡眠
            addRepeatCmds(1, 1018, cmds, false);
            // 心率
            addRepeatCmds(1, 1019, cmds, false);
        }
        // The closing 1004 command is appended even when no today round was added.
        cmds.add(caldaNix_2.caldaNix(1004));
    }

    /**
     * Repeats one builder repeatCount times and appends every command each call returns, so the
     * list grows by repeatCount times the builder's list size. Today and history codes share a
     * builder and differ only in the history flag passed to it. For example, repeatCount 2 with
     * 1026 calls the 1018/1026 builder twice with true. A count of zero or less adds nothing,
     * though the log line is still written.
     */
    private void addRepeatCmds(int repeatCount, int cmdType, List<WristCmd> cmds, boolean history) {
        List<WristCmd> cmd;
        Object[] log = new Object[2];
        log[0] = "repeatHealth";
        log[1] = "size=" + repeatCount + ",type=" + cmdType + "，isHistory=" + history;
        LogUtils.log(log);
        if (repeatCount > 0) {
            for (int i = 0; i < repeatCount; i++) {
                switch (cmdType) {
                    //当天
                    case 1017:
                    case 1025://运动
                        cmd = caldaNix_2.brabelixOmegafit0OOo(history);
                        break;
                    //当天
                    case 1018:
                    case 1026://睡眠
                        cmd = caldaNix_2.brabelixOmegafit0O0o(history);
                        break;
                    //当天
                    case 1019:
                    case 1027://心率
                        cmd = caldaNix_2.brabelixOmegafit00oO(history);
                        break;
                    //当天
                    case 1020:
                    case 1028://跑步
                        cmd = caldaNix_2.brabelixOmegafit00Oo(history);
                        break;
                    //当天
                    case 1021:
                    case 1029://行走
                        cmd = caldaNix_2.brabelixOmegafit0Oo(history);
                        break;
                    //当天
                    case 1022:
                    case 1030://健身
                        cmd = caldaNix_2.brabelix0Omegafitmegafito(history);
                        break;
                    //当天
                    case 1023:
                    case 1031://球类
                        cmd = caldaNix_2.brabelixOmegafit0Oo0(history);
                        break;
                    //当天
                    case 1024:
                    case 1032://游泳
                        cmd = caldaNix_2.brabelixOmegafit00oo(history);
                        break;
                    // Codes outside 1017–1032 fall back to the same builder as 1017/1025 rather
                    // than adding nothing.
                    default:
                        cmd = caldaNix_2.brabelixOmegafit0OOo(history);
                        break;
                }
                cmds.addAll(cmd);
            }
        }

    }

    /**
     * Adds one today round for cmdType. On the new protocol the round is added only when the band
     * flagged data for today; on the old protocol it is added unconditionally. The closing
     * caldaNix(cmdType) command is always appended, so the list is never empty.
     */
    private void addTodaySportCmds(boolean isNewProtocol, int cmdType, boolean isHasdataToday, List<WristCmd> cmds) {
        LogUtils.log("buildHealthTodayCmdWithType", "isNewProtocol=" + isNewProtocol + ",sportType=" + cmdType + ",isHasDataToday=" + isHasdataToday);
        if (isNewProtocol) {
            if (isHasdataToday) {
                addRepeatCmds(1, cmdType, cmds, false);
            }
        } else {
            addRepeatCmds(1, cmdType, cmds, false);
        }
        cmds.add(caldaNix_2.caldaNix(cmdType));

    }

    /**
     * Wraps a single result in a one-element list so that every broadcast carries the same extra
     * shape, an ArrayList under extra_decode_data.
     */
    private <T extends Parcelable> void sendParcelable(T parcelable, int cmdType) {
        ArrayList<Parcelable> datas = new ArrayList<>();
        datas.add(parcelable);
        sendParcelableList(datas, cmdType);
    }

    /**
     * Sends the list with LocalBroadcastManager, so only receivers registered in this app process
     * see it; the command type travels as extra_wrist_cmd_type.
     */
    private <T extends Parcelable> void sendParcelableList(ArrayList<T> datas, int cmdType) {
        Intent intent = new Intent("action_decode_data");
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putParcelableArrayListExtra("extra_decode_data", datas);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Ignores both codes and broadcasts everything the helper holds under the type of the command
     * currently being processed.
     */
    @Override
    public void onGroupDecoded(int categoryCode, int cmdCode) {
        ArrayList<Parcelable> datas = decodeHelper.getDatas();
        sendParcelableList(datas, currentCmd.getCmdType());
    }

    /**
     * Same broadcast as a finished group; resultCode is not consulted.
     */
    @Override
    public void onDecodeComplete(int resultCode) {
        ArrayList<Parcelable> datas = decodeHelper.getDatas();
        sendParcelableList(datas, currentCmd.getCmdType());
    }


    /**
     * Each branch reads fixed indexes. A packet shorter than its branch expects, such as fewer
     * than 17 bytes for single-sport data or fewer than 9 for device info, ends in an
     * ArrayIndexOutOfBoundsException rather than being skipped.
     */
    @Override
    protected void handleData(byte[] data) {
        WristInfo wristInfo;
        ArrayList<Parcelable> datas;
        WristSportData sprotData;
        WristMac mData;
        BindPhoneInfo bind;
        BaseResponseData baseResponseData;
        WristRealData realData;
        WristSportStatusData wristSportStatusData;
        WristBindStatusData wristBindStatusData;
        WristUnbindResult unbind;
        NoBindInfoData noBindInfoData;
        WristSupportFunctionData supportData;
        WristCancelBindResult cancelBindResult;
        // The switch compares signed bytes, so lead values above 0x7F must be written with a
        // (byte) cast, as 0xF1 is here.
        switch (data[0]) {
            case 0x09:
                // Everything from index 2 to the end is read as the earlier binding id, decoded
                // with the platform default charset. A two-byte packet yields an empty string.
                if (data[1] == 0x01) {
                    String operatorId = DeviceInfoUtils.getLast6AndroidId(context);
                    byte[] beforeIdByte = new byte[data.length - 2];
                    System.arraycopy(data, 2, beforeIdByte, 0, beforeIdByte.length);
                    String beforeId = new String(beforeIdByte);
                    LogUtils.logInfo(TAG, "curBindId:" + operatorId + ";beforeBindId:" + beforeId);
                    bind = new BindPhoneInfo();
                    bind.setCode(1010);
                    bind.setCurBindId(operatorId);
                    bind.setBeforeBindId(beforeId);
                    sendParcelable(bind, 1010);
                }
                break;
            case 0x0E:
                // The whole packet, header included, is forwarded to the OTA broadcast.
                if (data[1] == 0x06 && data[2] == 0x14) {
                    OtaUpgradeManager.sendOtaUpgradeBroadcast(context,
                            "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", data);
                }
                break;
            case (byte) 0xF1:
                // After the three header bytes match, bytes 4 and 5 are turned into a hex string,
                // so the packet needs at least 6 bytes.
                if (data[1] == 0x01 && data[2] == 0x55 && data[3] == (byte) 0xAA) {
                    noBindInfoData = new NoBindInfoData();
                    byte[] part = new byte[]{data[4], data[5]};
                    noBindInfoData.setBindInfo(ByteUtils.bytesToHexString(part));
                    sendParcelable(noBindInfoData, 1013);
                }
                break;
            case 0x04:
                // Success is decided by length alone: a reply of 3 bytes or fewer counts as
                // success, and a longer one as failure. For example, length 3 gives true and
                // length 4 gives false.
                if (data[1] == 0x02) {
                    unbind = new WristUnbindResult();
                    if (data.length > 3) {
                        unbind.setSuccess(false);
                    } else {
                        unbind.setSuccess(true);
                    }
                    sendParcelable(unbind, 1009);
                } else if (data[1] == 0x04) {
                    cancelBindResult = new WristCancelBindResult();
                    // Only the exact value 0x01 counts as success; any other byte, including 0x00,
                    // is reported as failure under 1033.
                    if (data[2] == 0x01) {
                        cancelBindResult.setSuccess(true);
                    } else {
                        cancelBindResult.setSuccess(false);
                    }
                    sendParcelable(cancelBindResult, 1033);
                } else {
                    // One status object serves the remaining 0x04 sub-codes, but it is only
                    // broadcast on the paths that call sendParcelable; any other data[1] is
                    // dropped.
                    wristBindStatusData = new WristBindStatusData();
                    if (data[1] == 0x03) {
                        if (data[2] == 0x55) {
                            wristBindStatusData.setCode(101);
                            LogUtils.log("手环被同一用户绑定");
                        } else if (data[2] == 0x66) {
                            wristBindStatusData.setCode(103);
                            LogUtils.log("手环被其他用户绑定");
                        } else if (data[2] == (byte) 0xAA) {
                            wristBindStatusData.setCode(102);
                        }
                        // This is sent even when data[2] matches none of the three values, in
                        // which case no setCode call has been made on the object.
                        sendParcelable(wristBindStatusData, 1008);
                    } else if (data[1] == 0x05) {
                        if (data[2] == 0x02) {
                            wristBindStatusData.setCode(104);
                            sendParcelable(wristBindStatusData, 1008);
                        } else if (data[2] == 0x03) {
                            wristBindStatusData.setCode(105);
                            sendParcelable(wristBindStatusData, 1008);
                        } else if (data[2] == 0x01) {
                            // Instead of broadcasting, this reply queues a follow-up command on
                            // the sender, with a fixed characteristic UUID and the payload {4, 6}.
                            WristCmd cmd = new WristCmd();
                            cmd.setUuid("00000af6-0000-1000-8000-00805f9b34fb");
                            cmd.setData(new byte[]{4, 6});
                            cmd.setType(1014);
                            cmd.setCmdType(1014);
                            cmd.setType(10);
                            cmd.setSendData(new byte[]{4, 6});
                            cmdSender.addCmd(cmd);
                        }
                    } else if (data[1] == 0x06) {
                        wristBindStatusData.setCode(100);
                        sendParcelable(wristBindStatusData, 1008);
                    }
                }

                break;
            case 0x06:
                // Only the exact sequence 06 03 01 produces the 1015 response; other 0x06 replies
                // are ignored.
                if (data[1] == 0x03 && data[2] == 0x01) {
                    baseResponseData = new BaseResponseData();
                    baseResponseData.setCode(1015);
                    sendParcelable(baseResponseData, 1015);
                }
                break;
            case 0x07:
                // Sport-status replies are grouped by the high nibble of data[1], and low nibbles
                // 1–6 and 8 are handled alike. Each group's statusType equals its 0x?7 code in
                // decimal: 0x17 is 23, 0x27 is 39, 0x37 is 55, 0x47 is 71 and 0x57 is 87. Low
                // nibble 7 carries single-sport data instead.
                switch (data[1]) {
                    case 0x11:
                    case 0x12:
                    case 0x13:
                    case 0x14:
                    case 0x15:
                    case 0x16:
                    case 0x18:
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setStatusType(23);
                        // Masking with 0xFF stores the unsigned sub-code, so 0x21 is stored as 33.
                        // A zero in data[2] means success, and any other value means failure.
                        wristSportStatusData.setCmd(data[1] & 0xFF);
                        if (data[2] == 0x00) {

                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x21:
                    case 0x22:
                    case 0x23:
                    case 0x24:
                    case 0x25:
                    case 0x26:
                    case 0x28:
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setStatusType(39);
                        wristSportStatusData.setCmd(data[1] & 0xFF);
                        if (data[2] == 0x00) {

                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x31:
                    case 0x32:
                    case 0x33:
                    case 0x34:
                    case 0x35:
                    case 0x36:
                    case 0x38:

                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setStatusType(55);
                        wristSportStatusData.setCmd(data[1] & 0xFF);
                        if (data[2] == 0x00) {

                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x41:
                    case 0x42:
                    case 0x43:
                    case 0x44:
                    case 0x45:
                    case 0x46:
                    case 0x48:

                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setStatusType(71);
                        wristSportStatusData.setCmd(data[1] & 0xFF);
                        if (data[2] == 0x00) {

                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x51:
                    case 0x52:
                    case 0x53:
                    case 0x54:
                    case 0x55:
                    case 0x56:
                    case 0x58:

                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setStatusType(87);
                        wristSportStatusData.setCmd(data[1] & 0xFF);
                        if (data[2] == 0x00) {

                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x01:
                        baseResponseData = new BaseResponseData();
                        baseResponseData.setCode(2008);
                        sendParcelable(baseResponseData, 2008);
                        break;
                    case 0x02:

                        baseResponseData = new BaseResponseData();
                        // Combines data[3] and data[2] through ByteUtils.twoBytesToInt. The value
                        // 0xF00 (3840) is replaced by 2012, and any other value goes out as the
                        // code unchanged. The broadcast type is 2012 either way.
                        int formatData = ByteUtils.twoBytesToInt(data[3], data[2]);
                        if (formatData == 0xF00) {
                            formatData = 2012;
                        }
                        baseResponseData.setCode(formatData);
                        sendParcelable(baseResponseData, 2012);
                        break;
                    // 单项运动数据
                    case 0x17:
                    case 0x27:
                    case 0x37:
                    case 0x47:
                    case 0x57:

                        // Steps, calorie and distance are three-byte fields at indexes 2–4, 5–7
                        // and 8–10, each passed highest index first. Bytes 11–13 are hour, minute
                        // and second, and bytes 14–16 are the average, maximum and minimum heart
                        // rate, all read unsigned. The packet therefore needs at least 17 bytes.
                        sprotData = new WristSportData();
                        sprotData.setSportType(data[1] & 0xFF);
                        sprotData.setStep(ByteUtils.threeBytesToInt(data[4], data[3], data[2]));
                        sprotData.setCalorie(ByteUtils.threeBytesToInt(data[7], data[6], data[5]));
                        sprotData.setDistance(ByteUtils.threeBytesToInt(data[10], data[9], data[8]));
                        sprotData.setHour(data[11] & 0xFF);
                        sprotData.setMinute(data[12] & 0xFF);
                        sprotData.setSecond(data[13] & 0xFF);
                        sprotData.setAvgHeartRate(data[14] & 0xFF);
                        sprotData.setMaxHeartRate(data[15] & 0xFF);
                        sprotData.setMinHeartRate(data[16] & 0xFF);


                        sendParcelable(sprotData, 2020);
                        break;
                    default:
                        break;
                }

                break;
            // Record packets go to the matching DecodeHelper routine, which reports back through
            // the listener. Sub-code 0x01 is the day-count summary that starts a sync, and 0x02
            // flushes the collected data.
            case 0x08:
                switch (data[1]) {
                    case 0x19:
                    case 0x1A:
                        decodeHelper.decodeWalkData(data);
                        break;
                    case 0x29:
                    case 0x2A:
                        decodeHelper.decodeRunningData(data);
                        break;
                    case 0x39:
                    case 0x3A:
                        decodeHelper.decodeFitnessData(data);
                        break;
                    case 0x49:
                    case 0x4A:
                        decodeHelper.decodeBallData(data);
                        break;

                    case 0x1:
                        // A summary longer than 17 bytes marks the newer protocol. The old format
                        // supplies only the sport, sleep and heart-rate day counts at 4–6, leaving
                        // the other counts at 0 and every today flag true. The new format adds
                        // walk and running days at 2–3, the other days at 7–9 and the today flags
                        // at 10–16, where only the exact value 1 means true.
                        boolean isNewProtocol = data.length > 17;
                        int sportDays = data[4] & 0xFF;
                        int sleepDays = data[5] & 0xFF;
                        int heartRateDays = data[6] & 0xFF;

                        int walkDays = 0;
                        int runningDays = 0;
                        int fitnessDays = 0;
                        int ballDays = 0;
                        int swimDays = 0;

                        boolean waslkData = true;
                        boolean runningData = true;
                        boolean fitnessData = true;
                        boolean ballData = true;
                        boolean swimData = true;
                        boolean sleepData = true;
                        boolean heartRateData = true;
                        if (isNewProtocol) {
                            walkDays = data[2] & 0xFF;
                            runningDays = data[3] & 0xFF;
                            fitnessDays = data[7] & 0xFF;
                            ballDays = data[8] & 0xFF;
                            swimDays = data[9] & 0xFF;
                            waslkData = data[10] == 1;
                            runningData = data[11] == 1;
                            fitnessData = data[12] == 1;
                            ballData = data[13] == 1;
                            swimData = data[14] == 1;
                            sleepData = data[15] == 1;
                            heartRateData = data[16] == 1;

                        }
                        LogUtils.log(TAG, "健康数据解析--" +
                                "运动" + ":" + sportDays + "天" +
                                "，睡眠" + ":" + sleepDays + "天" +
                                "，心率" + ':' + heartRateDays + "天" +
                                "，行走" + ":" + walkDays + "天" +
                                "，跑步" + ":" + runningDays + "天" +
                                "，健身" + ":" + fitnessDays + "天" +
                                "，球类：" + ballDays + "天" +
                                "，游泳:" + swimDays + "天，" +
                                "，是否有今日行走数据：" + waslkData + "，是否有今日跑步数据：" + runningData + ""
                                + ",是否有今日健身数据：" + fitnessData + ""
                                + ",是否有今日球类数据：" + ballData + ""
                                + ",是否有今日游泳数据：" + swimData + ""
                                + ",是否有今日睡眠数据：" + sleepData + ""
                                + ",是否有今日心率数据：" + heartRateData + "");
                        // The reset happens before the queue check, so it takes effect even when
                        // no sync type is pending.
                        decodeHelper.packetIndex = 0;
                        // With no pending sync type, handleData returns at once: nothing is queued
                        // and the summary itself is never broadcast.
                        if (cmdSender.syncTypeQueue.isEmpty()) {
                            return;
                        }
                        // Each summary reply consumes exactly one queued sync type, so queued
                        // types and summary replies are matched in order.
                        int cmdType = cmdSender.syncTypeQueue.poll();
                        List<WristCmd> cmds = new ArrayList<WristCmd>();
                        switch (cmdType) {
                            case 1004://仅当天数据同步
                                addTodayCmds(isNewProtocol, sleepData, heartRateData, runningData, waslkData, fitnessData, ballData, swimData, cmds);
                                break;
                            case 1005:
                                addHistoryCmds(isNewProtocol, sportDays, sleepDays, heartRateDays, walkDays, runningDays, fitnessDays, ballDays, swimDays, cmds);
                                break;
                            case 1006:
                                addTodayAndHistoryCmds(isNewProtocol, sleepData, heartRateData, runningData, waslkData, fitnessData, ballData, swimData
                                        , sportDays, sleepDays, heartRateDays, walkDays, runningDays, fitnessDays, ballDays, swimDays, cmds);
                                break;
                            // True is passed for 1017, so on the new protocol today's sport round
                            // is always requested, unlike the other today types.
                            case 1017://当天
                                addTodaySportCmds(isNewProtocol, 1017, true, cmds);
                                break;
                            case 1018://当天
                                addTodaySportCmds(isNewProtocol, 1018, sleepData, cmds);
                                break;
                            case 1019://当天
                                addTodaySportCmds(isNewProtocol, 1019, heartRateData, cmds);
                                break;
                            case 1020://当天
                                addTodaySportCmds(isNewProtocol, 1020, runningData, cmds);
                                break;
                            case 1021://当天
                                addTodaySportCmds(isNewProtocol, 1021, waslkData, cmds);
                                break;
                            case 1022://当天
                                addTodaySportCmds(isNewProtocol, 1022, fitnessData, cmds);
                                break;
                            case 1023://当天
                                addTodaySportCmds(isNewProtocol, 1023, ballData, cmds);
                                break;
                            case 1024://当天
                                addTodaySportCmds(isNewProtocol, 1024, swimData, cmds);
                                break;
                            // On the old protocol, the day counts for 1028–1032 are still 0 here,
                            // and addSportCmds adds no rounds for those codes anyway.
                            case 1025:
                                addSportCmds(isNewProtocol, 1025, sportDays, cmds);
                                break;
                            case 1026:
                                addSportCmds(isNewProtocol, 1026, sleepDays, cmds);
                                break;
                            case 1027:
                                addSportCmds(isNewProtocol, 1027, heartRateDays, cmds);
                                break;
                            case 1028:
                                addSportCmds(isNewProtocol, 1028, runningDays, cmds);
                                break;
                            case 1029:
                                addSportCmds(isNewProtocol, 1029, walkDays, cmds);
                                break;
                            case 1030:
                                addSportCmds(isNewProtocol, 1030, fitnessDays, cmds);
                                break;
                            case 1031:
                                addSportCmds(isNewProtocol, 1031, ballDays, cmds);
                                break;
                            case 1032:
                                addSportCmds(isNewProtocol, 1032, swimDays, cmds);
                                break;
                            default:
                                break;
                        }
                        // Commands are handed to the sender in list order, keeping the
                        // today-then-history and per-type order built above.
                        for (WristCmd comd : cmds) {
                            cmdSender.addCmd(comd);
                        }

                        break;
                    case 0x3:
                    case 0x5:
                        decodeHelper.decodeSportData(data);
                        break;
                    // Flushes whatever the helper has gathered so far under the current command's
                    // type, as onDecodeComplete does.
                    case 0x2:
                        datas = decodeHelper.getDatas();
                        sendParcelableList(datas, currentCmd.getCmdType());
                        LogUtils.log("回调数据：" + currentCmd.getCmdType() + ",datas:" + datas.toString());

                        break;
                    case 0x6:
                    case 0x4:
                        decodeHelper.decodeSleepData(data);
                        break;
                    case 0x07:
                    case 0x08:
                        decodeHelper.decodeHeartRateData(data);
                        break;
                    case 0x09:
                    case 0x0A:
                        decodeHelper.decodeSwimData(data);
                        break;

                    default:
                        break;
                }
                break;
            case 0x02:
                switch (data[1]) {
                    // Bytes 2, 4 and 5 count only when they equal 0x55, and byte 6 only when it
                    // equals 0x01; byte 3 is not read. Bits 0–5 of data[7] each give one flag, and
                    // masking with 1 after each shift means sign extension has no effect. For
                    // example, data[7] = 0x15 (binary 010101) sets the 15, 60 and Dfu flags.
                    case (byte) 0xAA://通用功能鉴定
                        boolean isSupportUnit = data[2] == 0x55;
                        boolean isSupportBarData = data[4] == 0x55;
                        boolean isSupportChartData = data[5] == 0x55;
                        boolean isSupportHidung = data[6] == 0x01;
                        boolean is15Data = (data[7] & 0x01) == 1;
                        boolean is30Data = ((data[7] >> 1) & 0x01) == 1;
                        boolean is60Data = ((data[7] >> 2) & 0x01) == 1;
                        boolean isSupportModel = ((data[7] >> 3) & 0x01) == 1;
                        boolean isSupportDfu = ((data[7] >> 4) & 0x01) == 1;
                        boolean isSupportIdoFind = ((data[7] >> 5) & 0x01) == 1;
                        supportData = new WristSupportFunctionData();
                        supportData.setSupportBarData(isSupportBarData);
                        supportData.setSupportUnit(isSupportUnit);
                        supportData.setSupportChartData(isSupportChartData);
                        supportData.setSupportHid(isSupportHidung);
                        supportData.set15Data(is15Data);
                        supportData.set30Data(is30Data);
                        supportData.set60Data(is60Data);
                        supportData.setSupportModel(isSupportModel);
                        supportData.setSupportDfu(isSupportDfu);
                        supportData.setSupportIdoFind(isSupportIdoFind);
                        sendParcelable(supportData, 2017);
                        break;

                    case (byte) 0xA0:

                        // Read as offset and width, the pairs (2,3), (5,2), (7,3), (10,2), (12,1)
                        // and (13,2) cover bytes 2 through 14 back to back. The packet must
                        // therefore reach index 14 before the 1011 broadcast.
                        long systolic = ByteUtils.bytesToLong(data, 2, 3);
                        long diastolic = ByteUtils.bytesToLong(data, 5, 2);
                        long disStep = ByteUtils.bytesToLong(data, 7, 3);
                        long disDistance = ByteUtils.bytesToLong(data, 10, 2);
                        long disCalorie = ByteUtils.bytesToLong(data, 12, 1);
                        long disSportTime = ByteUtils.bytesToLong(data, 13, 2);
                        realData = new WristRealData();
                        realData.setSystolic(systolic);
                        realData.setDiastolic(diastolic);
                        realData.setStep(disStep);
                        realData.setDistance(disDistance);
                        realData.setCalorie(disCalorie);
                        realData.setSportTime(disSportTime);

                        sendParcelable(realData, 1011);

                        break;


                    case 0x01:
                        // Version comes from bytes 3 and 2 and voltage from bytes 5 and 4. Status,
                        // battery level and pair flag are read unsigned from bytes 6, 7 and 8. The
                        // object is stored in the WristInfoHolder singleton before it is
                        // broadcast.
                        wristInfo = new WristInfo();
                        int version = ByteUtils.twoBytesToInt(data[3], data[2]);
                        wristInfo.setVersion(version);
                        int voltage = ByteUtils.twoBytesToInt(data[5], data[4]);
                        wristInfo.setVoltage(voltage);
                        wristInfo.setBatteryLevel(data[7] & 0xFF);
                        wristInfo.setStatus(data[6] & 0xFF);
                        wristInfo.setPairFlag(data[8] & 0xFF);
                        WristInfoHolder.getInstance().setWristInfo(wristInfo);
                        // Only the first device-info reply seen by this instance triggers the
                        // wrist-state broadcast; later replies send only the 1001 data.
                        if (!stateSent) {
                            sendWristState(0, 9);
                            stateSent = true;
                        }
                        sendParcelable(wristInfo, 1001);
                        break;
                    case 0x04://获取mac
                        // Every byte from index 2 to the end becomes part of the address string.
                        // Any spaces in the hex string become colons after trimming. The result
                        // goes out under 1002 with code 2008.
                        byte[] macbyte = new byte[data.length - 2];
                        System.arraycopy(data, 2, macbyte, 0, macbyte.length);
                        String macstr = ByteUtils.bytesToHexString(macbyte);
                        String macformat = macstr.trim().replace(" ", ":");

                        LogUtils.logInfo(TAG, "macStr:" + macstr + ";mac:" + macformat);
                        mData = new WristMac();
                        mData.setCode(2008);
                        mData.setMac(macformat);
                        sendParcelable(mData, 1002);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }
}
