/*
 * Receives raw bytes from the wristband, hands them to a subclass through handleData, and decides
 * whether the send manager's current command is finished. It reads and drives the SendManager's
 * shared state directly: its current command, its main-thread handler and its timeout runnables,
 * and it calls nextCmd to move the queue on. A reply is matched against the command's response
 * header or its last expected packet, both compared as hex strings.
 */
package selnerex.core.wrist.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.wrist.model.WristCmd;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.util.ByteUtils;

/**
 * 处理接收到的设备端数据
 */
public abstract class ReceiveManager {
    private static final String TAG = "IReceiveManager";
    protected Context context;
    protected SendManager sendManager;

    /**
     * The last command taken from the send manager; it is kept when that manager's current command
     * is null, so a late reply is still matched against the previous command.
     */
    protected WristCmd currentCmd;

    public ReceiveManager(Context context, SendManager manager) {
        this.context = context;
        this.sendManager = manager;
    }

    public void receive(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (sendManager.currentCmd != null) {
            currentCmd = sendManager.currentCmd;
        }

        LogUtils.d(TAG, "接收的手环数据：" + ByteUtils.toHexString(data));

        if (currentCmd == null) {
            LogUtils.e(TAG, "收到回复，且当前命令为null");
            return;
        }
        // For the listed long-wait types, any incoming packet cancels the 20 s wait posted by
        // nextCmd; the 5 s timeout is handled below.
        if (currentCmd.getType() == 1004 ||
                currentCmd.getType() == 1005 ||
                currentCmd.getType() == 1006 ||
                currentCmd.getType() == 1017 ||
                currentCmd.getType() == 1018 ||
                currentCmd.getType() == 1019 ||
                currentCmd.getType() == 1021 ||
                currentCmd.getType() == 1020 ||
                currentCmd.getType() == 1022 ||
                currentCmd.getType() == 1023 ||
                currentCmd.getType() == 1024 ||
                currentCmd.getType() == 1025 ||
                currentCmd.getType() == 1026 ||
                currentCmd.getType() == 1027 ||
                currentCmd.getType() == 1029 ||
                currentCmd.getType() == 1028 ||
                currentCmd.getType() == 1030 ||
                currentCmd.getType() == 1031 ||
                currentCmd.getType() == 1032) {
            sendManager.handler.removeCallbacks(sendManager.longWaitRunnable);
        }

        // Subclass parsing runs before the completion check, so it sees every packet, including
        // the one that advances the queue.
        handleData(data);
        String dataHex = ByteUtils.toHexString(data);
        String cmdPrefix = ByteUtils.toHexString(currentCmd.getResponseHeader());
        String cmdSuffix = ByteUtils.toHexString(currentCmd.getLastCmd());

        // 以回复是否包含命令的首条或末条数据来判断当前命令是否已得到回复
        if (TextUtils.isEmpty(cmdSuffix) && !currentCmd.isNoReply()) {
            LogUtils.i(TAG, "收到回复，且当前命令需要回复,校验方式为第一条命令");
            if (dataHex.contains(cmdPrefix)) {
                sendManager.handler.removeCallbacks(sendManager.timeOutRunnable);
                sendManager.nextCmd();
            }
        } else {
            if (dataHex.contains(cmdSuffix)) {
                LogUtils.i(TAG, "收到回复，且当前命令需要回复,校验方式为最后一条命令");
                sendManager.handler.removeCallbacks(sendManager.timeOutRunnable);
                sendManager.nextCmd();
            } else {
                // A reply that does not finish the command restarts its 5 s timeout, so the queue
                // still moves on when the last reply never comes.
                sendManager.handler.removeCallbacks(sendManager.timeOutRunnable);
                // The timeout is re-armed only while the send manager still holds this same
                // command; if it holds none, nothing is posted.
                if (sendManager.currentCmd == currentCmd) {
                    sendManager.handler.postDelayed(sendManager.timeOutRunnable, 5000);
                }
                LogUtils.i(TAG, "收到回复，且当前命令不需要回复或为手环回复的多条命令中的一条");
            }
        }
    }

    protected abstract void handleData(byte[] data);

}
