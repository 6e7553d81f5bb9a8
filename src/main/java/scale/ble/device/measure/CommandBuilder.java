/*
 * Builds the byte frames sent to the scale. buildCommand and buildPackCommand write the frame
 * itself as command, length, a type or pack byte, the content bytes, and a trailing additive
 * checksum. Each other builder that returns a frame gets its content from the given user, time or
 * MAC values and passes it to buildCommand. millisToBytes supplies the four time bytes, and
 * weightToBytes gives a two-value weight.
 */
package scale.ble.device.measure;

import com.dravanex.scale.model.BleUser;

import sdk.core.scale.util.ByteUtils;

/**
 * 通用指令构建器。
 */
public class CommandBuilder {

    /**
     * 构建基础指令。
     *
     * @param command  指令码
     * @param dataType 数据类型
     * @param content  指令内容
     * @return 完整指令数据
     */
    public static byte[] buildCommand(int command, int dataType, int... content) {
        // The length byte counts the whole frame: the three header bytes, the content, and one
        // checksum byte. Each int is cut to its low 8 bits when cast to byte.
        int length = content.length + 4;
        byte[] commandData = new byte[content.length + 4];
        commandData[0] = (byte) command;
        commandData[1] = (byte) length;
        commandData[2] = (byte) dataType;
        for (int i = 0; i < content.length; i++) {
            commandData[i + 3] = (byte) content[i];
        }
        // The last byte starts at 0 and gathers the sum of every earlier byte modulo 256. For
        // example, buildCommand(50, 1) with no content gives 0x32 0x04 0x01 0x37, since 50+4+1 is
        // 55.
        int length2 = commandData.length - 1;
        for (int commandSum = 0; commandSum < length2; commandSum++) {
            commandData[length2] = (byte) (commandData[length2] + commandData[commandSum]);
        }
        return commandData;
    }

    /**
     * 构建包指令。
     *
     * @param command    指令码
     * @param packNumber 序列号
     * @param content    指令内容
     * @return 完整指令数据
     */
    public static byte[] buildPackCommand(int command, int packNumber, int... content) {
        // This is the same layout as buildCommand, but the third byte is a pack number instead of
        // a data type.
        int length = content.length + 4;
        byte[] commandData = new byte[content.length + 4];
        commandData[0] = (byte) command;
        commandData[1] = (byte) length;
        commandData[2] = (byte) packNumber;
        for (int i = 0; i < content.length; i++) {
            commandData[i + 3] = (byte) content[i];
        }
        int length2 = commandData.length - 1;
        for (int commandSum = 0; commandSum < length2; commandSum++) {
            commandData[length2] = (byte) (commandData[length2] + commandData[commandSum]);
        }
        return commandData;
    }

    /**
     * 构建类型指令。
     *
     * @param dataType 协议类型
     * @param protoCmd 数据类型
     * @return 完整指令数据
     */
    public static byte[] buildTypeCommand(int dataType, int protoCmd) {
        // Builds a 5-byte frame under command 31 whose single content byte is protoCmd.
        return buildCommand(31, dataType, protoCmd);
    }

    /**
     * 构建同步时间指令。
     *
     * @param dataType  协议类型
     * @param mac       设备 MAC 地址
     * @param timestamp 毫秒时间戳
     * @return 完整指令数据
     */
    public static byte[] buildSyncTimeCommand(int dataType, String mac, long timestamp) {
        // The check byte is the XOR of the four time bytes plus each MAC entry shifted left,
        // wrapped to a byte. It becomes the only content of a command-64 frame.
        int[] timeBytes = millisToBytes(timestamp);
        int[] macBytes = ByteUtils.parseMac(mac);
        byte check = (byte) (timeBytes[0] ^ timeBytes[1] ^ timeBytes[2] ^ timeBytes[3]);
        check = (byte) (check + (macBytes[5] << 1) +
                (macBytes[4] << 1) +
                (macBytes[3] << 1) +
                (macBytes[2] << 2) +
                (macBytes[1] << 2) +
                (macBytes[0] << 2));
        return buildCommand(64, dataType, check);
    }

    /**
     * 构建用户注册指令。
     *
     * @param isSupportHeartModify 是否支持心率修改
     * @param dataType             协议类型
     * @param mac                  设备 MAC 地址
     * @param needBattery          是否附带电池类型
     * @param timestamp            毫秒时间戳
     * @param model                内部型号（十六进制）
     * @param maxWeight            最大重量（十六进制）
     * @param minWeight            最小重量（十六进制）
     * @param overWeight           超重值（十六进制）
     * @param batteryType          电池类型
     * @param heartRateFlag        心率标志
     * @return 完整指令数据
     */
    public static byte[] buildUserRegisterCommand(boolean isSupportHeartModify, int dataType, String mac, boolean needBattery, long timestamp, String model, String maxWeight, String minWeight, String overWeight, int batteryType, int heartRateFlag) {
        byte[] registerData;
        int[] splitTimeString = millisToBytes(timestamp);
        int[] macBytes = ByteUtils.parseMac(mac);
        // Addition binds tighter than XOR here, so each time byte is incremented before the bytes
        // are XORed together.
        byte check = (byte) (splitTimeString[0] + 1 ^ splitTimeString[1] + 1 ^ splitTimeString[2] + 1 ^ splitTimeString[3] + 1);
        // This uses right shifts where the sync command uses left shifts. The resulting check2 is
        // used as the frame's command byte, not as content.
        byte check2 = (byte) (check + (macBytes[5] >> 1) + (macBytes[4] >> 1) +
                (macBytes[3] >> 1) +
                (macBytes[2] >> 2) +
                (macBytes[1] >> 2) +
                (macBytes[0] >> 2));
        // The model and weight strings are read as hexadecimal, and each becomes two bytes. A
        // string that is not valid hex throws NumberFormatException.
        byte[] modelBytes = ByteUtils.intToBytes(Integer.parseInt(model, 16), 2);
        // The master-type field is always two bytes of value 0.
        byte[] masterType = ByteUtils.intToBytes(Integer.parseInt("0000", 16), 2);
        byte[] minWeightBytes = ByteUtils.intToBytes(Integer.parseInt(minWeight, 16), 2);
        byte[] maxWeightBytes = ByteUtils.intToBytes(Integer.parseInt(maxWeight, 16), 2);
        byte[] overWeightBytes = ByteUtils.intToBytes(Integer.parseInt(overWeight, 16), 2);
        // A flag of 1 maps to byte 1, and any other value maps to 2.
        byte heartRateData = heartRateFlag == 1 ? (byte) 0x01 : (byte) 0x02;
        // Battery type 2 maps to 2, type 3 maps to 1, and all other types map to 0. With both the
        // battery and heart-rate bytes the content is 12 bytes, so the frame is 16.
        if (needBattery) {
            int battery;
            if (batteryType == 2) {
                battery = 2;
            } else if (batteryType == 3) {
                battery = 1;
            } else {
                battery = 0;
            }

            if (isSupportHeartModify) {
                registerData = buildCommand(check2, dataType, modelBytes[0], modelBytes[1], masterType[0], masterType[1],
                        minWeightBytes[0], minWeightBytes[1], maxWeightBytes[0], maxWeightBytes[1], overWeightBytes[0], overWeightBytes[1], battery, heartRateData);
            } else if (heartRateData == 1) {
                registerData = buildCommand(check2, dataType, modelBytes[0], modelBytes[1], masterType[0], masterType[1],
                        minWeightBytes[0], minWeightBytes[1], maxWeightBytes[0], maxWeightBytes[1], overWeightBytes[0], overWeightBytes[1], battery);
            } else {
                registerData = buildCommand(check2, dataType, modelBytes[0], modelBytes[1], masterType[0], masterType[1],
                        minWeightBytes[0], minWeightBytes[1], maxWeightBytes[0], maxWeightBytes[1], overWeightBytes[0], overWeightBytes[1], battery, heartRateData);
            }
        } else {
            // Without the battery byte, the content is the ten field bytes plus the heart-rate
            // byte.
            registerData = buildCommand(check2, dataType, modelBytes[0], modelBytes[1], masterType[0], masterType[1],
                    minWeightBytes[0], minWeightBytes[1], maxWeightBytes[0], maxWeightBytes[1], overWeightBytes[0], overWeightBytes[1], heartRateData);
        }
        return registerData;
    }

    public static byte[] buildQueryCommand(int dataType) {
        // Builds a command-50 frame with no content, so it is always 4 bytes long.
        return buildCommand(50, dataType);
    }

    /**
     * 构建用户信息设置指令。
     *
     * @param command   指令码
     * @param dataType  数据类型
     * @param paramUser 用户配置
     * @return 完整指令数据
     */
    public static byte[] buildUserInfoCommand(int command, int dataType, BleUser paramUser) {
        int[] userBytes = new int[4];
        userBytes[0] = paramUser.getHeight();
        userBytes[1] = paramUser.getAge();
        userBytes[2] = paramUser.getGender();
        userBytes[3] = 1;
        // Height is clamped to 60–220 and age to 6–80; for example, a height of 250 is sent as
        // 220. Gender is sent unchanged, and the fourth byte is always 1.
        if (userBytes[0] < 60) {
            userBytes[0] = 60;
        } else if (userBytes[0] > 220) {
            userBytes[0] = 220;
        }
        if (userBytes[1] < 6) {
            userBytes[1] = 6;
        } else if (userBytes[1] > 80) {
            userBytes[1] = 80;
        }
        return buildCommand(command, dataType, userBytes);
    }

    /**
     * 构建用户访问指令。
     *
     * @param dataType  协议类型
     * @param timestamp 毫秒时间戳
     * @return 完整指令数据
     */
    public static byte[] buildUserVisitCommand(int dataType, long timestamp) {
        // Builds a command-32 frame that carries the four time bytes, 8 bytes in all.
        return buildCommand(32, dataType, millisToBytes(timestamp));
    }

    public static int[] weightToBytes(float weightkg) {
        // Multiplies kilograms by 10 and truncates, then splits the result into high and low
        // parts. For example, 72.5 kg gives 725, which becomes {2, 213}.
        int intData = (int) (weightkg * 10);
        int lowByte = intData % 256;
        int highByte = intData >> 8;
        int[] weightBytes = {highByte, lowByte};
        return weightBytes;
    }

    /**
     * 将毫秒时间戳转换为 4 字节数组。
     *
     * @param mills 毫秒时间戳
     * @return 字节数组
     */
    public static int[] millisToBytes(long mills) {
        // Converts to whole seconds, subtracts the fixed 946656000, and emits the result low byte
        // first. For example, a value 256 seconds past that offset gives {0, 1, 0, 0}.
        long millis = ((mills / 1000) - 946656000);
        int[] data = new int[4];
        for (int index = 0; index < 4; index++) {
            data[index] = (int) (millis >> (index * 8)) & 255;
        }
        return data;
    }
}
