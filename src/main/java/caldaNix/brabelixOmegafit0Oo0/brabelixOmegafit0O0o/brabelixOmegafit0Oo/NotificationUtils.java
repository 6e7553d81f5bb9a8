/*
 * Builds a notification with fixed "Service" text and the app's own icon, posted on the channel id
 * held in CHANNEL_ID.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;

public class NotificationUtils {
    private static String CHANNEL_ID = "Service_Id";

    @TargetApi(26)
    public static Notification createNotification(Context context) {
        // This Builder constructor exists only from API 26; Android 8 and later show the
        // notification only if that channel is registered.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("Service")
                .setContentText("Service")
                .setTicker("Service")
                .build();
        return notification;
    }
}
