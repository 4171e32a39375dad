/*
 * Defines the one channel that ReminderReceiver posts reminders to.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The one notification channel, used for deadline reminders.
 */
public final class NotificationChannels {
    public static final String CHANNEL_ID = "reminders";

    /**
     * Only builds the channel object. It must be registered with
     * NotificationManager.createNotificationChannel before notifications on CHANNEL_ID are shown.
     */
    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
