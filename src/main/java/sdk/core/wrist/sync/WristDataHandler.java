package sdk.core.wrist.sync;

import android.content.Context;

import selnerex.core.wrist.manager.ReceiveManager;
import selnerex.core.wrist.manager.SendManager;

/**
 * 处理手环回复的数据：回复按当前命令的回复头结束该命令（见 ReceiveManager）。
 * 回复的内容不解码：手环各类数据包（同步、设备信息、运动）的格式没有文件给出。
 */
public class WristDataHandler extends ReceiveManager {

    /**
     * sportData 是解码运动数据时所用的用户；内容不解码，所以这里用不到它。
     */
    public WristDataHandler(Context context, SendManager sendManager, WristSportData sportData) {
        super(context, sendManager);
    }

    @Override
    protected void handleData(byte[] data) {
    }
}
