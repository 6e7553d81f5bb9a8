/*
 * Builds the command objects that ask a wrist device to download stored data. Eight of the static
 * methods return a fresh two-element list, with the head command at index 0 and the tail command
 * at index 1. The other two return a single command built from a caller-supplied group type. Every
 * builder creates a new WristCmd, sets an empty uuid, a type, an id, a packet flag and a
 * three-byte payload, and logs that payload in hex. The calls share no state, so they can be made
 * in any order.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;

/**
 * 构建健康数据下载命令
 */
public class caldaNix_2 {

    /**
     * Log tag used by LogUtils.i for the hex dump of each payload built in this class.
     */
    private static final String TAG = "HealthCmdUtils";

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelix0Omegafitmegafito(boolean isHistory) {
        // The list is filled head first, then tail. Both payloads share the same first two bytes
        // and differ only in the third, so a caller can tell them apart by index or by that last
        // byte.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        // The head's type and id both follow isHistory: 1005 when it is true and 1004 when it is
        // false. Passing false gives type 1004 and id 1004.
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        // Head commands in every list builder use packet flag 21, and their tails use 23. This
        // flag is the field that separates the two commands apart from the payload's last byte.
        headCommand.setPacketFlag(21);
        headCommand.setResponseHeader(new byte[]{});
        headCommand.setLastCmd(new byte[]{});
        // Bytes go in at explicit indices 0, 1 and 2 in ascending order, which acts like
        // appending. If these lines were reordered, inserting at an index past the list's current
        // size would throw IndexOutOfBoundsException.
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory true gives the head payload 08 3A 01, and false gives 08 39
        // 01.
        headBytes.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        // The payload is logged before it is stored, so the hex in the log matches exactly what
        // setData receives.
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // The tail's type stays 1004 whatever isHistory is, while its id still follows isHistory.
        // A history tail therefore has type 1004 and id 1005.
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        // The tail gets packet flag 23 and an empty response header. Unlike the head, it has no
        // lastCmd set here.
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        // The tail repeats the head's first two bytes and ends in 0x02. With isHistory true this
        // gives 08 3A 02.
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit00Oo(boolean isHistory) {
        // Same head/tail layout, flags and type/id rules as the builder above. Only the second
        // payload byte changes: 0x2A for history and 0x29 otherwise.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.setPacketFlag(21);
        headCommand.setResponseHeader(new byte[]{});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory false gives head 08 29 01, and the tail built below becomes 08
        // 29 02.
        headBytes.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // As in the other builders of this shape, the tail type is fixed at 1004 while its id
        // follows isHistory.
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建指定分组类型的单条命令
     *
     * @param groupType 命令及数据类型
     */
    public static com.dravanex.wrist.model.WristCmd brabelixOmegafit00o(int groupType) {
        // Returns one command instead of a head/tail pair. groupType goes unchanged into both type
        // and id, and the packet flag is 11.
        com.dravanex.wrist.model.WristCmd wristInfo = new com.dravanex.wrist.model.WristCmd();
        ArrayList<Byte> commandBytes = new ArrayList<>();
        wristInfo.setCmdType(groupType);
        wristInfo.setCmdId(groupType); //表示数据类型
        // Flag 11 sets this single command apart from the head (21) and tail (23) commands built
        // by the list methods.
        wristInfo.setPacketFlag(11);
        wristInfo.setResponseHeader(new byte[]{});
        wristInfo.setUuid("");
        // The payload is the constant 08 01 01, whatever groupType is passed. Only type and id
        // vary between calls, and lastCmd is never set.
        commandBytes.add(0, (byte) 0x08);
        commandBytes.add(1, (byte) 0x01);
        commandBytes.add(2, (byte) 0x01);
        byte[] bt1 = ByteUtils.listToBytes(commandBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        wristInfo.setData(bt1);
        return wristInfo;
    }

    /**
     * 构建指定分组类型的单条命令
     *
     * @param groupType 命令及数据类型
     */
    public static com.dravanex.wrist.model.WristCmd caldaNix(int groupType) {
        // Mirrors the single-command builder above but uses packet flag 13. For example, groupType
        // 1004 gives type 1004, id 1004 and the fixed payload 08 02 00.
        com.dravanex.wrist.model.WristCmd wristInfo = new com.dravanex.wrist.model.WristCmd();
        ArrayList<Byte> commandBytes = new ArrayList<>();
        wristInfo.setCmdType(groupType);
        wristInfo.setCmdId(groupType);
        wristInfo.setPacketFlag(13);
        wristInfo.setUuid("");
        wristInfo.setResponseHeader(new byte[]{});
        // The third byte here is 0x00, not the 0x01 or 0x02 used by the head and tail payloads.
        commandBytes.add(0, (byte) 0x08);
        commandBytes.add(1, (byte) 0x02);
        commandBytes.add(2, (byte) 0x0);
        byte[] bt1 = ByteUtils.listToBytes(commandBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        wristInfo.setData(bt1);
        return wristInfo;
    }

    /**
     * 下载同步心率数据
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit00oO(boolean isHistory) {
        // Follows the head/tail layout, but here the head also records an expected response
        // header. The second payload byte is 0x08 for history and 0x07 otherwise.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.setPacketFlag(21);
        // The response header repeats the head's own payload: isHistory true gives 08 08 01 and
        // false gives 08 07 01. If the second payload byte below changes, this array must change
        // with it, or the two will no longer match.
        headCommand.setResponseHeader(new byte[]{(byte) 0x08, isHistory ? (byte) 8 : (byte) 7, (byte) 1});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        // This byte must equal the second element of the response header set above.
        headBytes.add(1, isHistory ? (byte) 0x08 : (byte) 0x07);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        // Decimal 8 and 7 are the same values as the head's 0x08 and 0x07. The history tail is
        // therefore 08 08 02.
        tailBytes.add(1, isHistory ? (byte) 8 : (byte) 7);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        // Unlike most builders here, this one logs a description of the command set rather than an
        // empty string.
        LogUtils.d("构建同步心率查询命令");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit00oo(boolean isHistory) {
        // Head/tail pair whose second payload byte is 0x0A for history and 0x09 otherwise. Both
        // response headers are empty.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.setPacketFlag(21);
        headCommand.setResponseHeader(new byte[]{});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory true gives head 08 0A 01, and the tail below becomes 08 0A 02.
        headBytes.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit0O0o(boolean isHistory) {
        // Like the heart-rate builder, this head records a response header equal to its own
        // payload. Here the history and current bytes are 0x06 and 0x04, which differ by two
        // rather than one.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.setPacketFlag(21);
        // isHistory false gives the header 08 04 01, the same bytes the head payload gets below.
        // The two must stay identical.
        headCommand.setResponseHeader(new byte[]{(byte) 0x08, isHistory ? (byte) 6 : (byte) 4, (byte) 1});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // The tail type here is 1006 rather than 1004, while the id still follows isHistory. A
        // current tail therefore has type 1006 and id 1004.
        wristBlutoothCommandInfo.setCmdType(1006);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        // The tail's second byte must match the head's (0x06 or 0x04); only the last byte changes
        // to 0x02.
        tailBytes.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 下载运动数据
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit0OOo(boolean isHistory) {
        // Builds a head/tail pair with second byte 0x05 for history and 0x03 otherwise, again two
        // apart. The tail type is 1006, as in the builder above.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004);//表示数据类型
        headCommand.setPacketFlag(21);
        if (isHistory) {
            headCommand.setResponseHeader(new byte[]{});
            headCommand.setLastCmd(new byte[]{});
        } else {
            headCommand.setResponseHeader(new byte[]{});
            headCommand.setLastCmd(new byte[]{});
        }
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory false gives head 08 03 01 and tail 08 03 02.
        headBytes.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // The tail type is fixed at 1006 whatever isHistory is. Only the id switches between 1005
        // and 1004.
        wristBlutoothCommandInfo.setCmdType(1006);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("构建同步运动查询命令");
        return commandList;
    }

    /**
     * 下载同步行走数据
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit0Oo(boolean isHistory) {
        // Builds a head/tail pair whose second byte is written in decimal: 26 for history and 25
        // otherwise, the same as 0x1A and 0x19.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.setPacketFlag(21);
        headCommand.setResponseHeader(new byte[]{});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory true gives head 08 1A 01, and the tail below becomes 08 1A 02.
        headBytes.add(1, isHistory ? (byte) 26 : (byte) 25);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // This tail uses type 1004, the same as the first builders rather than the 1006 builders.
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 26 : (byte) 25);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("构建同步行走查询命令");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.WristCmd> brabelixOmegafit0Oo0(boolean isHistory) {
        // Builds a head/tail pair with second byte 0x4A for history and 0x49 otherwise. Both
        // response headers are empty.
        List<com.dravanex.wrist.model.WristCmd> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.WristCmd headCommand = new com.dravanex.wrist.model.WristCmd();

        headCommand.setUuid("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.setCmdType(isHistory ? 1005 : 1004);
        headCommand.setCmdId(isHistory ? 1005 : 1004);//表示数据类型
        headCommand.setPacketFlag(21);
        headCommand.setResponseHeader(new byte[]{});
        headCommand.setLastCmd(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        // Worked example: isHistory false gives head 08 49 01, and the tail below becomes 08 49
        // 02.
        headBytes.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.setData(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.WristCmd wristBlutoothCommandInfo = new com.dravanex.wrist.model.WristCmd();
        wristBlutoothCommandInfo.setUuid("");
        tailBytes = new ArrayList<>();
        // The tail type stays 1004 for both values of isHistory, while its id follows the flag.
        wristBlutoothCommandInfo.setCmdType(1004);
        wristBlutoothCommandInfo.setCmdId(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.setPacketFlag(23);
        wristBlutoothCommandInfo.setResponseHeader(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.setData(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

}
