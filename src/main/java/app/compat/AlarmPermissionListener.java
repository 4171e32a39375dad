/*
 * A dialog button listener for the create screen. For kind 1 it sends the user to the exact-alarm
 * settings through the activity's result launcher, so the callback registered with that launcher
 * runs when the user returns.
 */
package app.compat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalnorel.piggsy.ui.activities.CreateActivity;

/**
 * Kind 1 opens the system page where exact alarms can be allowed for this app.
 */
public final class AlarmPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CreateActivity activity;

    public AlarmPermissionListener(int kind, CreateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other kind does nothing here, so that button only closes the dialog.
        if (kind == 1) {
            activity.alarmPermissionLauncher.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
