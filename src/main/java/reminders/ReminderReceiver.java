/*
 * Turns the alarm broadcast from ReminderHelper into a notification on the reminders channel,
 * titled with the goal name carried in the intent.
 */
package reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnorel.piggsy.R;

import notifications.NotificationChannels;

/**
 * Posts the deadline notification when a goal's alarm fires.
 */
public final class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // setAutoCancel makes tapping the notification dismiss it.
        Notification notification = new Notification.Builder(context, NotificationChannels.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra("name"))
                .setContentText("Deadline reached")
                .setAutoCancel(true)
                .build();
        // Using the hash of the goal id as the notification id means a later reminder for the same
        // goal replaces the earlier one instead of stacking beside it.
        manager.notify(intent.getStringExtra("id").hashCode(), notification);
    }
}
