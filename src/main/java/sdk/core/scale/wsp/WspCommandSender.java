/*
 * Turns scale commands into local broadcasts. Each public method picks a command code and optional
 * values and passes them to a private helper. The helper builds an Intent with action
 * action_send_wsp_cmd, puts the code under extra_wsp_cmd_type, and sends it through
 * LocalBroadcastManager. Only a receiver registered in the same process for that action sees the
 * command, and nothing is returned or confirmed to the caller. The singleton keeps the first
 * context it was given for all later broadcasts.
 */
package sdk.core.scale.wsp;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WspCommandSender {

    /**
     * Lazily created without synchronization; contexts passed to later getInstance calls are
     * ignored.
     */
    private static WspCommandSender instance;
    private Context context;

    private WspCommandSender(Context context) {
        this.context = context;
    }

    public static WspCommandSender getInstance(Context context) {
        if (instance == null) {
            instance = new WspCommandSender(context);
        }
        return instance;
    }

    /**
     * The helpers differ only in which extras they attach; each call builds and sends a fresh
     * Intent.
     */
    private void sendDouble(int wspCmdType, String extra, double extraValue) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        intent.putExtra(extra, extraValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendCommand(int wspCmdType) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendInt(int wspCmdType, String extra, int extraValue) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        intent.putExtra(extra, extraValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendIntAndLong(int wspCmdType, String extra1, int extraValue1, String extra2, long extraValue2) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        intent.putExtra(extra1, extraValue1);
        intent.putExtra(extra2, extraValue2);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private <T extends Parcelable> void sendParcelable(int wspCmdType, String extra, T extraValue) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        intent.putExtra(extra, extraValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private <T extends Parcelable> void sendParcelableList(int wspCmdType, String extra, ArrayList<T> extraValue) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", wspCmdType);
        intent.putParcelableArrayListExtra(extra, extraValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void startMeasure() {
        // Carries only the command code, with no extras.
        sendCommand(817);
    }

    /**
     * 传递测量记录
     */
    public void updateMeasureRecord(double weight) {
        // The receiver must read the weight as a double under this exact key.
        sendDouble(818, "EXTRA_TYPE_UPDATE_MEASURE_RECORD", weight);
    }

    /**
     * 启动ota
     */
    public void startOta(int version, long other) {
        // Both values go in one broadcast under separate keys: version as an int and other as a
        // long. A receiver reading either with a different type gets its default value instead.
        sendIntAndLong(819, "EXTRA_TYPE_START_OTA_VERSION", version, "EXTRA_TYPE_START_OTA_OTHER", other);
    }
}
