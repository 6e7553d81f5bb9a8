package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;

/**
 * 构建健康数据下载命令
 */
public class caldaNix_2 {

    private static final String TAG = "HealthCmdUtils";

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelix0Omegafitmegafito(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x3A : (byte) 0x39);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit00Oo(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x2A : (byte) 0x29);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建指定分组类型的单条命令
     *
     * @param groupType 命令及数据类型
     */
    public static com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 brabelixOmegafit00o(int groupType) {
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        ArrayList<Byte> commandBytes = new ArrayList<>();
        wristInfo.brabelixOmegafit0OoO(groupType);
        wristInfo.brabelixOmegafit0oOo(groupType); //表示数据类型
        wristInfo.brabelixO00oOoOo(11);
        wristInfo.brabelixOmegafitoO0(new byte[]{});
        wristInfo.brabelixOmegafitoOoO("");
        commandBytes.add(0, (byte) 0x08);
        commandBytes.add(1, (byte) 0x01);
        commandBytes.add(2, (byte) 0x01);
        byte[] bt1 = ByteUtils.listToBytes(commandBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        wristInfo.brabelixOmegafit0Oo(bt1);
        return wristInfo;
    }

    /**
     * 构建指定分组类型的单条命令
     *
     * @param groupType 命令及数据类型
     */
    public static com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 caldaNix(int groupType) {
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        ArrayList<Byte> commandBytes = new ArrayList<>();
        wristInfo.brabelixOmegafit0OoO(groupType);
        wristInfo.brabelixOmegafit0oOo(groupType);
        wristInfo.brabelixO00oOoOo(13);
        wristInfo.brabelixOmegafitoOoO("");
        wristInfo.brabelixOmegafitoO0(new byte[]{});
        commandBytes.add(0, (byte) 0x08);
        commandBytes.add(1, (byte) 0x02);
        commandBytes.add(2, (byte) 0x0);
        byte[] bt1 = ByteUtils.listToBytes(commandBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        wristInfo.brabelixOmegafit0Oo(bt1);
        return wristInfo;
    }

    /**
     * 下载同步心率数据
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit00oO(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{(byte) 0x08, isHistory ? (byte) 8 : (byte) 7, (byte) 1});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x08 : (byte) 0x07);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 8 : (byte) 7);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("构建同步心率查询命令");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit00oo(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x0A : (byte) 0x09);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit0O0o(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{(byte) 0x08, isHistory ? (byte) 6 : (byte) 4, (byte) 1});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1006);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x06 : (byte) 0x04);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

    /**
     * 下载运动数据
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit0OOo(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004);//表示数据类型
        headCommand.brabelixO00oOoOo(21);
        if (isHistory) {
            headCommand.brabelixOmegafitoO0(new byte[]{});
            headCommand.brabelixOmegafitOOo(new byte[]{});
        } else {
            headCommand.brabelixOmegafitoO0(new byte[]{});
            headCommand.brabelixOmegafitOOo(new byte[]{});
        }
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1006);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x05 : (byte) 0x03);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("构建同步运动查询命令");
        return commandList;
    }

    /**
     * 下载同步行走数据
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit0Oo(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 26 : (byte) 25);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 26 : (byte) 25);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("构建同步行走查询命令");
        return commandList;
    }

    /**
     * 构建下载数据的头包和尾包命令
     */
    public static List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> brabelixOmegafit0Oo0(boolean isHistory) {
        List<com.dravanex.wrist.model.brabelix0Omegafitmegafito_2> commandList = new ArrayList<>();

        //下载头包
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 headCommand = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();

        headCommand.brabelixOmegafitoOoO("");
        ArrayList<Byte> headBytes = new ArrayList<>();
        headCommand.brabelixOmegafit0OoO(isHistory ? 1005 : 1004);
        headCommand.brabelixOmegafit0oOo(isHistory ? 1005 : 1004);//表示数据类型
        headCommand.brabelixO00oOoOo(21);
        headCommand.brabelixOmegafitoO0(new byte[]{});
        headCommand.brabelixOmegafitOOo(new byte[]{});
        headBytes.add(0, (byte) 0x08);
        headBytes.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        headBytes.add(2, (byte) 0x01);//头包命令
        byte[] bt1 = ByteUtils.listToBytes(headBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(bt1));
        headCommand.brabelixOmegafit0Oo(bt1);
        commandList.add(headCommand);

        //下载尾包
        byte[] btRet2;
        ArrayList<Byte> tailBytes;
        com.dravanex.wrist.model.brabelix0Omegafitmegafito_2 wristBlutoothCommandInfo = new com.dravanex.wrist.model.brabelix0Omegafitmegafito_2();
        wristBlutoothCommandInfo.brabelixOmegafitoOoO("");
        tailBytes = new ArrayList<>();
        wristBlutoothCommandInfo.brabelixOmegafit0OoO(1004);
        wristBlutoothCommandInfo.brabelixOmegafit0oOo(isHistory ? 1005 : 1004); //表示数据类型
        wristBlutoothCommandInfo.brabelixO00oOoOo(23);
        wristBlutoothCommandInfo.brabelixOmegafitoO0(new byte[]{});
        tailBytes.add(0, (byte) 0x08);
        tailBytes.add(1, isHistory ? (byte) 0x4A : (byte) 0x49);
        tailBytes.add(2, (byte) 0x02);//尾包命令
        btRet2 = ByteUtils.listToBytes(tailBytes);
        LogUtils.i(TAG, "cmdInfo:" + LogUtils.toHexString(btRet2));
        wristBlutoothCommandInfo.brabelixOmegafit0Oo(btRet2);
        commandList.add(wristBlutoothCommandInfo);
        LogUtils.d("");
        return commandList;
    }

}
