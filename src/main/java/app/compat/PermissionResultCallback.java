/*
 * Maps a focused field into the activity's ScrollView and scrolls smoothly until the field's top
 * edge reaches the top of the visible area. Losing focus does nothing.
 */
package app.compat;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.jalnorel.piggsy.ui.activities.CreateActivity;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

/**
 * Create screen: opens the picker on return from the exact-alarm settings if now allowed, and pads
 * the root for the system bars.
 */
public final class PermissionResultCallback implements ActivityResultCallback, InsetsListener {
    public final CreateActivity activity;

    public PermissionResultCallback(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The result itself is ignored and the permission is read again from AlarmManager, so
        // returning without allowing it shows no picker.
        if (activity.alarmManager.canScheduleExactAlarms()) {
            activity.showDatePicker();
        }
    }

    // The root is padded as on the other screens, by InsetsPaddingListener.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 0 is the same padding kind that MainActivity uses.
        return new InsetsPaddingListener(0).onApplyWindowInsets(v, insets);
    }
}
