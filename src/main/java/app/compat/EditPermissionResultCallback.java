/*
 * Serves the edit screen in two roles: as the result callback of its exact-alarm settings
 * launcher, and as the insets listener for its root view.
 */
package app.compat;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.jalnorel.piggsy.ui.activities.EditActivity;

import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

/**
 * Edit screen: opens the picker on return from the exact-alarm settings if now allowed, and pads
 * the root for the system bars.
 */
public final class EditPermissionResultCallback implements ActivityResultCallback, InsetsListener {
    public final EditActivity activity;

    public EditPermissionResultCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The result itself is ignored and the permission is read again from AlarmManager, so
        // backing out without allowing it shows no picker.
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
