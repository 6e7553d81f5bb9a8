/*
 * Builds and posts notifications on one fixed, minimum-importance channel, for API 26 and later.
 * It wraps a Context, so system services, the application context and the app icon come from it,
 * and the NotificationManager is looked up once and cached. Each show method first creates the
 * channel, then builds a notification and posts it under NOTIFICATION_ID. Each call therefore
 * replaces the notification before it, and the built Notification is also returned to the caller.
 */
package sdk.scale.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Notification Helper
 *
 */
public class NotificationHelper extends ContextWrapper {
    public static final String CHANNEL_ID = "channel_1";
    public static final String CHANNEL_NAME = "channel_name_1";
    public static final String NOTIFICATION_TITLE_KEY = "notification_title";
    public static final String NOTIFICATION_DESC_KEY = "notification_desc";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    private NotificationManager getNotificationManager() {
        // Fetched on first use and reused by every later call.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // Runs before every post; creating a channel whose id already exists adds no second
        // channel and only updates its name and description.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
        channel.setDescription("Service");
        channel.enableVibration(false);
        getNotificationManager().createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildNotification(String title, String content) {
        // Uses the app's own icon as the small icon. setOnlyAlertOnce keeps an update under the
        // same id from alerting again, and setAutoCancel dismisses the notification when it is
        // tapped.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildDefaultNotification() {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle("Service")
                .setContentText("Service")
                .setTicker("Service")
                .setSmallIcon(getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification showDefaultNotification() {
        createChannel();
        Notification notification = buildDefaultNotification().build();
        // The fixed id 1 means this method and showNotification replace each other's notification
        // rather than stacking.
        getNotificationManager().notify(NOTIFICATION_ID, notification);
        return notification;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification showNotification(String title, String content) {
        createChannel();
        Notification notification = buildNotification(title, content).build();
        getNotificationManager().notify(NOTIFICATION_ID, notification);
        return notification;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void release() {
    }
}
