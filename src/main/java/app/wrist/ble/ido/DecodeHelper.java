/*
 * Gives one entry point per packet kind, and each one only passes the packet with a kind label to
 * skip. skip increments the single packetIndex counter shared by all eight kinds and logs the
 * packet bytes as hex.
 */
package app.wrist.ble.ido;

import android.os.Parcelable;

import com.dravanex.wrist.model.WristBleUser;

import java.util.ArrayList;

import sdk.ble.common.utils.LogUtils;

/**
 * 手环历史数据包（运动、睡眠、心率、行走、跑步、健身、球类、游泳）的解码。
 * 这些包的字节格式没有文件给出，所以这里只数包，不解出记录：同步结束时交出的数据为空。
 * user 是解码运动数据时所用的用户，每次连接时新建，设置用户时更新
 */
public class DecodeHelper {

    private static final String TAG = "DecodeHelper";

    /** 本轮收到的数据包数，新一轮同步命令建好前清零 */
    public int packetIndex;

    private WristBleUser user;

    public DecodeHelper(WristBleUser user) {
        this.user = user;
    }

    public void setUser(WristBleUser user) {
        this.user = user;
    }

    /** 已解出的记录 */
    public ArrayList<Parcelable> getDatas() {
        // Returns a new empty list on each call, so changes a caller makes to it are not kept
        // here.
        return new ArrayList<>();
    }

    private void skip(String kind, byte[] data) {
        // The count runs across kinds: starting from 0, three sleep packets and then two heart
        // rate packets leave packetIndex at 5.
        packetIndex++;
        LogUtils.log(TAG, kind + "数据包没有已知格式，不解码:" + LogUtils.toHexString(data));
    }

    public void decodeSportData(byte[] data) {
        skip("运动", data);
    }

    public void decodeSleepData(byte[] data) {
        skip("睡眠", data);
    }

    public void decodeHeartRateData(byte[] data) {
        skip("心率", data);
    }

    public void decodeWalkData(byte[] data) {
        skip("行走", data);
    }

    public void decodeRunningData(byte[] data) {
        skip("跑步", data);
    }

    public void decodeFitnessData(byte[] data) {
        skip("健身", data);
    }

    public void decodeBallData(byte[] data) {
        skip("球类", data);
    }

    public void decodeSwimData(byte[] data) {
        skip("游泳", data);
    }
}
