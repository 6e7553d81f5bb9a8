/*
 * Reports a wristband command's timeout or send failure by command type.
 */
package selnerex.core.wrist.listener;

/**
 * 手环命令执行结果：超时或发送失败
 */
public interface CmdResultListener {

    void onCmdTimeout(int cmdType);

    void onCmdSendFail(int cmdType, int groupIndex);
}
