/*
 * Builds command intents for the wrist device and delivers them inside the app process through
 * LocalBroadcastManager. Every method sets the same action, "action_send_cmd", and puts the
 * integer command code under "extra_wrist_cmd_type". The variants differ only in the typed payload
 * extras they add under keys the caller supplies. Each returns LocalBroadcastManager's result,
 * which is true when at least one receiver was registered for the action. A false result therefore
 * means nothing was listening, not that the device rejected the command.
 */
package selnerex.wrist.core.cmd;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class WristCmdSender {

    /**
     * Sends the command code alone with no payload extra. Callers use this form when the absence
     * of an extra carries meaning, such as a full sync or an empty uid.
     */
    protected static boolean sendCmd(Context context, int action) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Adds two int extras under the given keys. If typeFirst equals typeSecond, the second put
     * overwrites the first and only dataSecond arrives.
     */
    public static boolean sendTwoIntCmd(Context context, int action,
                                              String typeFirst, int dataFirst,
                                              String typeSecond, int dataSecond) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(typeFirst, dataFirst);
        intent.putExtra(typeSecond, dataSecond);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static boolean sendIntCmd(Context context, int action,
                                              String type, int data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(type, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static boolean sendBooleanCmd(Context context, int action,
                                              String type, boolean data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(type, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static <T extends Parcelable> boolean sendParcelableCmd(Context context, int action,
                                                                    String type, T data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(type, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendStringCmd(Context context, int action,
                                              String type, String data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(type, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The whole byte array goes into one extra, so the broadcast carries the full array length at
     * once, for example an entire firmware file from startOta.
     */
    public static boolean sendBytesCmd(Context context, int action,
                                              String type, byte[] data) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", action);
        intent.putExtra(type, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
