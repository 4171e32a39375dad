package app.compat;

import android.view.View;

import com.jalnorel.piggsy.ui.activities.EditActivity;

import result.ResultCallback;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsCompat;

/**
 * Edit screen: opens the picker on return from the exact-alarm settings if now allowed, and pads
 * the root for the system bars.
 */
public final class EditPermissionResultCallback implements ResultCallback, InsetsListener {
    public final EditActivity activity;

    public EditPermissionResultCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        if (activity.alarmManager.canScheduleExactAlarms()) {
            activity.showDatePicker();
        }
    }

    // The root is padded as on the other screens, by InsetsPaddingListener.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return new InsetsPaddingListener(0).onApplyWindowInsets(v, insets);
    }
}
