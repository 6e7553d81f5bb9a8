/*
 * Keeps a FIFO queue of wristband commands and sends them over BLE one at a time, with at most one
 * command current. addCmd queues a command and starts sending when nothing is current. nextCmd
 * reports the finished command, polls the next one, writes it and arms a timer: a 5 s reply
 * timeout, a 20 s long wait, or a 500 ms step. ReceiveManager cancels these timers and calls
 * nextCmd when a reply arrives. Progress is published as local broadcasts and, for the listed long
 * types, through the registered CmdResultListener.
 */
package selnerex.core.wrist.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.wrist.ble.CommandSender;
import com.dravanex.wrist.model.WristCmd;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sdk.ble.common.utils.LogUtils;
import selnerex.core.wrist.listener.CmdResultListener;
import selnerex.core.wrist.util.CmdListenerHolder;

/**
 * 发送指令到设备端
 */
public abstract class SendManager {
    private static final String TAG = "ISendManager";
    protected Context context;

    protected CommandSender bleSend;

    /**
     * 发送到命令队列
     */
    private List<WristCmd> cmdQueue;

    /**
     * 当前发送的指令
     */
    protected WristCmd currentCmd;

    /**
     * Holds the result of the last sendCommand call and is reported as the success flag of the
     * state broadcasts; the 5 s timeout clears it, so the end broadcast for a timed-out command
     * reports false.
     */
    protected boolean needReply;


    /**
     * 发送命令到队列
     *
     * @param wristCmd 封装的指令Model
     * @return 是否成功放入队列
     */
    public boolean addCmd(WristCmd wristCmd) {
        //判断是否需要清空队列中的命令
        if (wristCmd.isClearQueue()) {
            // Only pending commands are dropped; the command in flight stays current and its
            // timers keep running.
            clearQueue();
        }
        // ArrayList.add returns true, so the result is always true. Sending starts at once only
        // when no command is current; otherwise the command waits for nextCmd.
        boolean success = cmdQueue.add(wristCmd);
        tryStartSend();
        return success;
    }

    /**
     * 清空命令队列
     */
    private void clearQueue() {
        cmdQueue.clear();
    }

    /**
     * 取出当前要发送的命令
     */
    private WristCmd pollCmd() {
        WristCmd cmd = null;
        if (!cmdQueue.isEmpty() || cmdQueue.size() != 0) {
            // Takes the head, so commands leave in the order they were added; returns null when
            // the queue is empty.
            cmd = cmdQueue.remove(0);
        }
        return cmd;
    }

    /**
     * 移除队列中相同类型的命令
     *
     * @param commandType 命令类型
     */
    private void removeCmdsOfType(int commandType) {
        LogUtils.log("发送命令超时被移除");
        int size = cmdQueue.size();
        int i = 0;
        if (size < i + 1) {
            return;
        }
        // Iterates over a copy so cmdQueue can be changed inside the loop. It stops at the first
        // command of another type, so only the leading run of that type is dropped. Example: queue
        // [A, A, B, A] with type A leaves [B, A].
        List<WristCmd> copyList = new ArrayList<>(size);
        copyList.addAll(cmdQueue);
        for (WristCmd cmd : copyList) {
            if (cmd.getType() != commandType) break;
            cmdQueue.remove(cmd);
        }
    }

    /**
     * 当前没有正在发送的命令时开始发送
     */
    private void tryStartSend() {
        if (currentCmd == null) {
            nextCmd();
        }
    }

    /**
     * Bound to the main looper, so every timeout and delayed step runs on the main thread;
     * ReceiveManager removes callbacks through this same handler.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 发送超时Runnable
     */
    protected Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            needReply = false;

            //当前记录的发送命令不为空
            if (currentCmd != null) {

                // Long types may also have a 20 s wait pending. It is cancelled here so it cannot
                // fire later against the next command, and the listener is told of the timeout.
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
                    handler.removeCallbacks(longWaitRunnable);
                    CmdResultListener iHandlerQueue = CmdListenerHolder.getInstance().getCmdListener();
                    if (iHandlerQueue != null) {
                        iHandlerQueue.onCmdTimeout(currentCmd.getType());
                    }
                }

                //发送超时状态广播
                sendStateBroadcast(-1, currentCmd.getType(), currentCmd.getGroupIndex(), false);
                LogUtils.i(TAG, "timeOutRunnable--type:" + currentCmd.getType());

                // After the -1 timeout broadcast, same-type commands at the head of the queue are
                // dropped along with the timed-out one before the queue moves on.
                removeCmdsOfType(currentCmd.getType());
            }
            nextCmd();
        }
    };

    /**
     * 发送20s超时Runnable
     */
    protected Runnable longWaitRunnable = new Runnable() {
        @Override
        public void run() {
            // Unlike the 5 s timeout, this sends no -1 broadcast and leaves needReply as the send
            // set it; it drops the leading same-type commands and notifies the listener.
            if (currentCmd != null) {
                removeCmdsOfType(currentCmd.getType());
                CmdResultListener iHandlerQueue = CmdListenerHolder.getInstance().getCmdListener();
                if (iHandlerQueue != null) {
                    iHandlerQueue.onCmdTimeout(currentCmd.getType());
                }
            }
            nextCmd();
        }
    };

    /**
     * 间隔一段时间执行下一条命令(当前定为500ms)
     */
    protected Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            nextCmd();
        }
    };

    /**
     * 构造函数
     */
    public SendManager(Context context, CommandSender bleSend) {
        cmdQueue = new ArrayList<>();
        this.context = context;
        this.bleSend = bleSend;
    }


    /**
     * 开启下一条命令
     */
    protected void nextCmd() {

        // State 2 reports the command that was current before this call, with the reply flag from
        // its send, or false after a 5 s timeout.
        if (currentCmd != null) {
            LogUtils.i(TAG, "nextCmd--ACTION_CMD_END_STATE");
            sendStateBroadcast(2, currentCmd.getType(), currentCmd.getGroupIndex(), needReply);
        }
        WristCmd wristCmd = pollCmd();
        // currentCmd becomes null when the queue is empty, which lets the next addCmd start
        // sending again.
        currentCmd = wristCmd;
        if (wristCmd != null) {
            needReply = bleSend.sendCommand(wristCmd.getCmdData(), wristCmd.getUuid());
            // Commands written to this characteristic UUID get no timer and no state-1 broadcast.
            // The queue moves straight on through a recursive call, which also broadcasts their
            // end state.
            if (wristCmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
                nextCmd();
                return;
            }
            if (needReply) {
                // Worked cases for a successful write: an ordinary command waits 5 s for a reply,
                // an ordinary no-reply command moves on after 500 ms, and a listed long type or
                // type 11 waits 20 s.
                if ((currentCmd.getType() != 1004 &&
                        currentCmd.getType() != 1005 &&
                        currentCmd.getType() != 1006 &&
                        currentCmd.getType() != 1017 &&
                        currentCmd.getType() != 1018 &&
                        currentCmd.getType() != 1019 &&
                        currentCmd.getType() != 1021 &&
                        currentCmd.getType() != 1020 &&
                        currentCmd.getType() != 1022 &&
                        currentCmd.getType() != 1023 &&
                        currentCmd.getType() != 1024 &&
                        currentCmd.getType() != 1025 &&
                        currentCmd.getType() != 1026 &&
                        currentCmd.getType() != 1027 &&
                        currentCmd.getType() != 1029 &&
                        currentCmd.getType() != 1028 &&
                        currentCmd.getType() != 1030 &&
                        currentCmd.getType() != 1031 &&
                        currentCmd.getType() != 1032) &&
                        wristCmd.getType() != 11) {
                    if (!wristCmd.isNoReply()) {
                        handler.postDelayed(timeOutRunnable, 5000);
                    } else {
                        handler.postDelayed(nextRunnable, 500);
                    }
                } else {
                    handler.postDelayed(longWaitRunnable, 20000);
                }
            } else {
                // The write failed. Long types cancel any 20 s wait and report the failure, with
                // the group index, to the listener.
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
                    handler.removeCallbacks(longWaitRunnable);
                    CmdResultListener iHandlerQueue = CmdListenerHolder.getInstance().getCmdListener();
                    if (iHandlerQueue != null) {
                        iHandlerQueue.onCmdSendFail(currentCmd.getType(), currentCmd.getGroupIndex());
                    }
                }
                // The failed command and its leading same-type successors leave the queue, which
                // moves on after 500 ms.
                removeCmdsOfType(currentCmd.getType());
                handler.postDelayed(nextRunnable, 500);
            }
            LogUtils.i(TAG, "nextCmd--wristCmd：" + needReply);
            // State 1 announces the command just sent, even when its write failed, with needReply
            // as the success flag.
            sendStateBroadcast(1, wristCmd.getType(), wristCmd.getGroupIndex(), needReply);
        } else {
            LogUtils.i(TAG, "nextCmd--ACTION_CMD_COMPLETED");
            // State 3 signals that the queue is drained, with type and group index set to 0.
            sendStateBroadcast(3, 0, 0, true);
        }

    }

    /***
     * 发送指令执行的相关状态的广播
     * @param cmdState 状态
     * @param commandType 命令类型
     * @param commandIndex 命令组标志
     * @param reply 是否成功
     */
    protected void sendStateBroadcast(int cmdState, int commandType, int commandIndex, boolean reply) {
        // The intent goes through LocalBroadcastManager, so only receivers registered in this app
        // get it. The state codes used are -1 timeout, 1 sent, 2 ended and 3 queue empty.
        Intent intent = new Intent();
        intent.setAction("action_cmd_state");
        intent.putExtra("extra_cmd_state_type", cmdState);
        intent.putExtra("extra_cmd_state_issuc", reply);
        intent.putExtra("extra_wrist_cmd_type", commandType);
        intent.putExtra("extra_cmd_group_index", commandIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
