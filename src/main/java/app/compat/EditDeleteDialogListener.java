/*
 * Answers the edit screen's dialogs by kind. A confirmed delete is not carried out here; it is
 * handed back to the caller as an "action"/"id" result. Kind 1 launches the exact-alarm settings
 * through the activity's permissionLauncher.
 */
package app.compat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalnorel.piggsy.ui.activities.EditActivity;

/**
 * Kind 0 returns a delete request for the goal to the caller; kind 1 opens the exact-alarm settings.
 */
public final class EditDeleteDialogListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;
    public final int kind;

    public EditDeleteDialogListener(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditActivity a = activity;
        if (kind == 0) {
            a.setResult(Activity.RESULT_OK, new Intent().putExtra("action", "delete").putExtra("id", a.expense.id));
            // Finishing right after setting the result delivers it to the launcher that opened
            // this screen.
            a.finish();
        } else {
            // Every kind other than 0 takes this branch.
            a.permissionLauncher.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:" + a.getPackageName())));
        }
    }
}
