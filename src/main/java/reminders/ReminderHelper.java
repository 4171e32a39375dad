/*
 * Wraps AlarmManager for goal deadlines. scheduleReminder and cancelReminder both rebuild the same
 * PendingIntent from the goal's id, so cancel finds the alarm that schedule set. When the alarm
 * fires, ReminderReceiver gets the id and name as extras.
 */
package reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import model.Expense;

/**
 * Sets and clears the exact alarm that fires at a goal's deadline.
 */
public final class ReminderHelper {

    public static void scheduleReminder(Context c, Expense e) {
        // The deadline is a wall-clock millis value, and RTC_WAKEUP wakes the device when that
        // time passes.
        c.getSystemService(AlarmManager.class).setExact(AlarmManager.RTC_WAKEUP, e.deadline, intent(c, e));
    }

    public static void cancelReminder(Context c, Expense e) {
        c.getSystemService(AlarmManager.class).cancel(intent(c, e));
    }

    // The same goal always yields the same PendingIntent, so scheduling again replaces the alarm.
    private static PendingIntent intent(Context c, Expense e) {
        Intent i = new Intent(c, ReminderReceiver.class).putExtra("id", e.id).putExtra("name", e.name);
        // FLAG_UPDATE_CURRENT also swaps in the latest extras, so a renamed goal's reminder shows
        // the new name.
        return PendingIntent.getBroadcast(c, e.id.hashCode(), i,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
