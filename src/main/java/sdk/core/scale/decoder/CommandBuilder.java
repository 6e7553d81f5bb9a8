package sdk.core.scale.decoder;

import com.dravanex.scale.model.BleUser;

/**
 * 秤协议指令：[指令, 总长度, 数据..., 校验]，校验为前面所有字节之和的低 8 位
 */
public final class CommandBuilder {

    private CommandBuilder() {
    }

    public static byte[] buildCommand(int cmd, int... data) {
        byte[] command = new byte[data.length + 3];
        command[0] = (byte) cmd;
        command[1] = (byte) command.length;
        for (int i = 0; i < data.length; i++) {
            command[i + 2] = (byte) data[i];
        }
        command[command.length - 1] = checksum(command);
        return command;
    }

    /** 分包指令：[指令, 总长度, 包序号, 数据..., 校验] */
    public static byte[] buildCommand(int cmd, int index, int[] data) {
        int[] values = new int[data.length + 1];
        values[0] = index;
        System.arraycopy(data, 0, values, 1, data.length);
        return buildCommand(cmd, values);
    }

    /** 应答：[0x1F, 长度, 设备类型, 被应答的指令, 校验] */
    public static byte[] buildResponse(int deviceType, int cmd) {
        return buildCommand(0x1F, deviceType, cmd);
    }

    /** 带用户资料的指令：[指令, 长度, 设备类型, 身高, 年龄, 性别(男 0 女 1), 校验]，与单位设置指令 0x13 的用户字段相同 */
    public static byte[] buildPacket(int cmd, int deviceType, BleUser user) {
        return buildCommand(cmd, deviceType, user.getHeight(), user.getAge(), user.getGender() == 1 ? 0 : 1);
    }

    private static byte checksum(byte[] command) {
        int sum = 0;
        for (int i = 0; i < command.length - 1; i++) {
            sum += command[i];
        }
        return (byte) sum;
    }
}
