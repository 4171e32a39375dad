/*
 * Handles the edit screen's buttons by changing, in place, the goal the activity already loaded.
 * On save it checks the title and target with the create screen's helpers and updates the stored
 * goal. It then schedules or cancels the goal's reminder to match the deadline, and closes with
 * RESULT_OK.
 */
package app.compat;

import android.app.Activity;
import android.view.View;

import com.jalnorel.piggsy.ui.activities.EditActivity;

import databinding.ActivityEditBinding;
import model.Expense;
import reminders.ReminderHelper;

/**
 * Edit screen clicks: kind 0 opens the deadline picker, 1 clears the deadline, 2 saves.
 */
public final class EditClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int kind;

    public EditClickListener(EditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        EditActivity a = activity;
        ActivityEditBinding b = a.binding;
        Expense e = a.expense;
        if (kind == 0) {
            a.checkAlarmPermission();
        } else if (kind == 1) {
            // Only the goal in memory changes here; nothing is stored until save.
            e.deadline = 0;
            b.dateInput.setText("");
            b.dateLayout.setEndIconVisible(false);
        } else {
            String name = CreateClickListener.title(b.titleInput, b.titleLayout);
            Double target = CreateClickListener.amount(b.amountInput, b.amountLayout, true);
            // The saved amount is not read from this form, so saving never changes it.
            if (name == null || target == null) {
                return;
            }
            e.name = name;
            e.target = target;
            e.currency = a.currencyCode;
            e.note = b.noteInput.getText().toString().trim();
            a.repository.update(e);
            if (e.deadline != 0) {
                ReminderHelper.scheduleReminder(a, e);
            } else {
                ReminderHelper.cancelReminder(a, e);
            }
            a.setResult(Activity.RESULT_OK);
            a.finish();
        }
    }
}
