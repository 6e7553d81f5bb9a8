/*
 * Eager singleton holding at most one CmdResultListener; setting a new one replaces the old.
 */
package selnerex.core.wrist.util;

import selnerex.core.wrist.listener.CmdResultListener;

/**
 * 持有当前的命令结果监听，发送队列在超时和失败时通知它
 */
public class CmdListenerHolder {

    private static final CmdListenerHolder INSTANCE = new CmdListenerHolder();
    private CmdResultListener cmdListener;

    private CmdListenerHolder() {
    }

    public static CmdListenerHolder getInstance() {
        return INSTANCE;
    }

    public CmdResultListener getCmdListener() {
        // Null until set, so callers must check before notifying.
        return cmdListener;
    }

    public void setCmdListener(CmdResultListener cmdListener) {
        this.cmdListener = cmdListener;
    }
}
