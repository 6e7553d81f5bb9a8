/*
 * Prepares a firmware image for transfer to a wrist device over BLE by cutting it into 4096-byte
 * sections, each sent as 205 writes: 204 of 20 bytes and a final one of 16. setOtaData loads the
 * image, works out the packet total and resets the progress counters. buildSectionPacket announces
 * a section with its base address, length and byte-sum checksum, and buildNextDataPacket then
 * yields that section's packets. A device reply passed back to buildSectionPacket either moves on
 * to the next section or rewinds to resend the current one. Progress lives in the single shared
 * instance.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import android.content.Context;
import android.content.Intent;

import com.dravanex.wrist.model.WristCmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;

/**
 * 手环固件升级
 */
public class OtaUpgradeManager {
    private static String TAG = "megafitOmegafit00o";
    /**
     * 单例
     */
    private static OtaUpgradeManager instance;
    //总包数
    private int totalPacketNum;
    //发送的包数量
    private int sentPacketNum = 0;
    //OTA数据
    private byte[] otaData;
    //每个sector的数据大小
    public final static int SECTION_SIZE = 4096;
    /**
     * 4096 / 20 is 204 in integer division, so this is 205: 204 × 20 = 4080 bytes, which leaves a
     * 16-byte last packet in each full section.
     */
    public final static int PACKETS_PER_SECTION = SECTION_SIZE / 20 + 1;//每个sector分多少个包
    /**
     * Byte count of the section last announced: 4096, or image length mod 4096 for a short final
     * section.
     */
    private int sectionLength = 0;
    /**
     * Index of the next section to announce, so while a section's packets are being sent it is one
     * ahead of that section.
     */
    private int sectionNum = 0;
    //计算出来的单片机程序校验值
    private int appCheck = 0;

    /*
    读取OTA升级文件
     */
    public static byte[] readFile(String filepath) {
        File file = new File(filepath);
        try {
            FileInputStream inFile = new FileInputStream(file);
            byte[] buffer = new byte[inFile.available()];
            inFile.read(buffer);
            inFile.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the caller gets an empty array, which the service rejects as no data.
            return new byte[0];
        }
    }


    /**
     * 单例
     *
     * @return 内存中的单例对象
     */
    public static OtaUpgradeManager getInstance() {
        // Created on first call and shared after that, so counters persist across callers until
        // setOtaData resets them.
        if (null == instance) {
            instance = new OtaUpgradeManager();
        }
        return instance;
    }

    /**
     * 发送OTA升级的广播
     *
     * @param context 上下文
     * @param otaType 升级类型
     * @param datas   升级数据
     */
    public static void sendOtaUpgradeBroadcast(Context context, String otaType, byte[] datas) {
        // LocalBroadcastManager delivers only to receivers registered with it in this app process,
        // and they read the type and bytes from these two extras.
        Intent intent = new Intent("ACTION_OTA_UPGRADE");
        intent.putExtra("EXTRA_OTA_UPGRADE_TYPE", otaType);
        intent.putExtra("EXTRA_OTA_UPGRADE_DATA", datas);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * 获的ota升级的数据包
     *
     * @return ota升级的数据包
     */
    public byte[] getOtaData() {
        return otaData;
    }

    /**
     * 设置ota升级的数据包，并且初始化升级数据
     *
     * @param otaDatas 字节数组类型的升级的数据
     */
    public void setOtaData(byte[] otaDatas) {
        this.otaData = otaDatas;

        // Example: for 10000 bytes there are 2 full sections, giving 410 packets; 1808 bytes
        // remain, and 1808 % 20 = 8, so 90 + 1 = 91 more, for 501 in total.
        int przBlockSize = otaDatas.length % 4096;
        if (przBlockSize == 0) {
            totalPacketNum = otaDatas.length / 4096 * (PACKETS_PER_SECTION);
        } else {
            int przBlockSize0 = przBlockSize % 20;//不是%4096的数据也需要切除不满20的数据
            int przPacketsInPrzBlock;
            if (przBlockSize0 == 0) {
                przPacketsInPrzBlock = przBlockSize / 20;
            } else {
                przPacketsInPrzBlock = przBlockSize / 20 + 1;
            }
            totalPacketNum = otaDatas.length / 4096 * (PACKETS_PER_SECTION) + przPacketsInPrzBlock;
        }

        // Resetting here restarts a new image at section 0 and packet 0; the builders below index
        // otaData, so this must be called first.
        sectionLength = 0;
        sentPacketNum = 0;
        sectionNum = 0;
        appCheck = 0;
    }

    /**
     * 获得发送的数据包总数
     *
     * @return 获得发送的包的总数组
     */
    public int getTotalPacketNum() {
        return totalPacketNum;
    }

    /**
     * 设置发送的数据包总数
     *
     * @param sendPacketTotalNum 需要发送的数据包总数量
     */
    public void setTotalPacketNum(int sendPacketTotalNum) {
        this.totalPacketNum = sendPacketTotalNum;
    }

    /**
     * 获取已经发送数据包的总数
     *
     * @return 已发送数据包的总数
     */
    public int getSentPacketNum() {
        return sentPacketNum;
    }

    /**
     * 设置已发送数据包的总数
     *
     * @param sendPacketNum 发送数据包的总数
     */
    public void setSentPacketNum(int sendPacketNum) {
        this.sentPacketNum = sendPacketNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    /**
     * 构建升级开始的请求，特征值FF01
     */
    public WristCmd buildUpgradeStart() {
        // Carries no payload and uses the same command type and id, 2023, as data packets; all
        // four builders write to the same characteristic without response and with packet flag 10.
        WristCmd wristModel = new WristCmd();
        int updataStart = 2023;
        wristModel.setCmdType(updataStart);
        wristModel.setCmdId(updataStart);
        wristModel.setPacketFlag(10);
        wristModel.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        wristModel.setNoResponse(true);
        return wristModel;
    }

    /**
     * 构建升级结束的命令，携带升级数据的长度和校验值
     * 使用Command Type = 21,特征值FF01
     */
    public WristCmd buildUpgradeEnd() {
        WristCmd wristModel = new WristCmd();
        int updataStart = 2024;
        wristModel.setCmdType(updataStart);
        wristModel.setCmdId(updataStart);
        wristModel.setPacketFlag(10);
        wristModel.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        wristModel.setNoResponse(true);
        // Length goes out little-endian, so 10000 (0x2710) becomes 10 27 00 00; calcChecksum stays
        // within 0..65535, so two bytes hold it.
        int updataContantLength = (int) otaData.length;
        int checkSum = (int) WristBleUtils.calcChecksum(otaData);

        List<Byte> command = new ArrayList<>();
        command.add(0, (byte) 21);
        command.add(1, (byte) 0x04);
        command.add(2, (byte) (updataContantLength & 0x00FF));
        command.add(3, (byte) ((updataContantLength & 0x00FF00) >> 8));
        command.add(4, (byte) ((updataContantLength & 0x00FF0000) >> 16));
        command.add(5, (byte) ((updataContantLength & 0xFF000000) >> 24));
        command.add(6, (byte) (checkSum & 0x00FF));
        command.add(7, (byte) ((checkSum & 0x00FF00) >> 8));
        byte[] value = ByteUtils.listToBytes(command);

        LogUtils.d(TAG, "升级结束");
        wristModel.setData(value);
        return wristModel;
    }

    private WristCmd buildSectionCommand(int appdCheck, int length, int sectionNum) {
        // Section 2 starts at 8192 (0x2000), sent little-endian as 00 20 00 00.
        int sectionBaseAddr = sectionNum * SECTION_SIZE;

        WristCmd wristModel = new WristCmd();
        int updataStart = 2022;
        wristModel.setCmdType(updataStart);
        wristModel.setCmdId(updataStart);
        wristModel.setPacketFlag(10);
        wristModel.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        wristModel.setNoResponse(true);
        // Ten bytes: two leading bytes, then the 4-byte address, 2-byte length and 2-byte
        // checksum, each little-endian; a 1808-byte section gives length bytes 10 07.
        List<Byte> command = new ArrayList<>();
        command.add(0, (byte) 20);
        command.add(1, (byte) 19);
        command.add(2, (byte) ((sectionBaseAddr & 0x000000FF)));
        command.add(3, (byte) ((sectionBaseAddr & 0x0000FF00) >> 8));
        command.add(4, (byte) ((sectionBaseAddr & 0x00FF0000) >> 16));
        command.add(5, (byte) ((sectionBaseAddr & 0xFF000000) >> 24));
        command.add(6, (byte) ((length & 0x00FF)));
        command.add(7, (byte) ((length & 0xFF00) >> 8));
        command.add(8, (byte) ((appdCheck & 0x00FF)));
        command.add(9, (byte) ((appdCheck & 0xFF00) >> 8));
        byte[] values = ByteUtils.listToBytes(command);
        LogUtils.d(TAG, "开始写命令");
        wristModel.setData(values);
        return wristModel;
    }


    /**
     * 构建OTA升级的数据包
     *
     * @param dataPacket 要发送的数据
     * @return 数据包模型
     */
    private WristCmd buildDataPacket(byte[] dataPacket) {
        WristCmd wristModel = new WristCmd();
        int updataStart = 2023;
        wristModel.setCmdType(updataStart);
        wristModel.setCmdId(updataStart);
        wristModel.setPacketFlag(10);
        wristModel.setUuid("0000ff01-0000-1000-8000-00805f9b34fb");
        wristModel.setNoResponse(true);

        List<Byte> command = new ArrayList<>();
        for (int i = 0; i < dataPacket.length; i++) {
            command.add(i, (byte) dataPacket[i]);
        }
        byte[] value = ByteUtils.listToBytes(command);
        wristModel.setData(value);
        return wristModel;
    }

    /**
     * 构建APP发送给模块的下一个数据包
     *
     * @return 数据包模型，全部发送完时为null
     */
    public WristCmd buildNextDataPacket(Context mContext) {
        int Offset = 0;
        // Both branches give the same value; for example, packet 206 is 1 × 4096 + 1 × 20 = 4116.
        if (sentPacketNum % PACKETS_PER_SECTION == 0) {// 按sector计算数据偏移
            Offset = sentPacketNum / PACKETS_PER_SECTION * SECTION_SIZE;
        } else {
            Offset = sentPacketNum / PACKETS_PER_SECTION * SECTION_SIZE + sentPacketNum % PACKETS_PER_SECTION * 20;
        }
        byte[] dataPacket;
        if (sentPacketNum == totalPacketNum) {// 结束
            return null;
        } else if (sentPacketNum == totalPacketNum - 1) {// 特别处理文件最后一个不满20个字节的包
            dataPacket = new byte[20];
            System.arraycopy(otaData, Offset, dataPacket, 0, otaData.length - Offset);
        } else if ((sentPacketNum + 1) % PACKETS_PER_SECTION == 0) {// 每个sector的最后一个包只有16个字节
            dataPacket = new byte[16];
            System.arraycopy(otaData, Offset, dataPacket, 0, 16);
        } else {
            dataPacket = new byte[20];
            System.arraycopy(otaData, Offset, dataPacket, 0, 20);
        }
        WristCmd wristModel = buildDataPacket(dataPacket);
        // Incremented only after a packet is built; the null return at the end leaves the counter
        // equal to the total.
        sentPacketNum = sentPacketNum + 1;
        LogUtils.d(TAG, "发送的包数=" + sentPacketNum + "，总包数=" + totalPacketNum);
        return wristModel;
    }


    public WristCmd buildSectionPacket(byte[] value) {
        // sectionNum 0 means no section has been announced yet, so the first call skips the reply
        // check; a non-zero status byte at value[3] always rewinds.
        if (sectionNum != 0 && null != value) {
            byte status = value[3];
            if (status == 0) {
                // 检查校验码
                int sectionCheckLocal = (value[6] & 0xFF) | ((value[7] & 0xFF) << 8);
                if ((sectionCheckLocal & 0xFFFF) != (appCheck & 0x0000FFFF)) {
                    LogUtils.d(TAG, "SECTION resend:" + sectionNum + " check device:" + sectionCheckLocal + " check app:" + appCheck);
                    // Rewinds one section: if sectionNum is 3, it becomes 2 and sentPacketNum
                    // becomes 410, so section 2 is re-announced below and its packets are resent.
                    sectionNum--;
                    sentPacketNum = sectionNum * PACKETS_PER_SECTION;
                }
            } else {
                sectionNum--;
                sentPacketNum = sectionNum * PACKETS_PER_SECTION;
            }
        }
        // Fewer than 205 packets remaining can only happen for the short last section, whose
        // length is the image length mod 4096.
        if (totalPacketNum - sentPacketNum >= PACKETS_PER_SECTION) {
            sectionLength = SECTION_SIZE;
        } else if (totalPacketNum - sentPacketNum == 0) {
            return null;
        } else {
            int przBlockSize = otaData.length % 4096;
            sectionLength = przBlockSize;
        }
        // The sum is not masked: a full section can reach 4096 × 255 = 1044480, so the reply check
        // and the command both use its low 16 bits.
        appCheck = 0;
        //计算校验值也是以4096数量为基础 而不是文件长度
        for (int j = 0; j < sectionLength; j++) {// 计算校验值
            int check = otaData[sectionNum * SECTION_SIZE + j] & 0x00FF;
            appCheck += check;
        }
        WristCmd wristDataModel = buildSectionCommand(appCheck, sectionLength, sectionNum);
        sectionNum = sectionNum + 1;
        return wristDataModel;
    }
}
