/*
 * Handles the create screen's buttons by kind. On save it checks every field, builds a new Expense
 * from the form plus the activity's currency and deadline state, and inserts it. It schedules a
 * reminder when a deadline is set, then closes with RESULT_OK. The static title and amount checks
 * are also used by the edit screen.
 */
package app.compat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.CreateActivity;

import databinding.ActivityCreateBinding;
import model.Expense;
import reminders.ReminderHelper;

/**
 * Create screen clicks: kind 0 saves, 1 opens the deadline picker, 2 clears the deadline.
 */
public final class CreateClickListener implements View.OnClickListener {
    public final CreateActivity activity;
    public final int kind;

    public CreateClickListener(CreateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        CreateActivity a = activity;
        ActivityCreateBinding b = a.binding;
        if (kind == 1) {
            a.checkAlarmPermission();
        } else if (kind == 2) {
            // Zero stands for no deadline, and both save and reminder scheduling test for it.
            a.deadlineMillis = 0;
            b.dateInput.setText("");
            b.dateLayout.setEndIconVisible(false);
        } else {
            // All three fields are checked before the null test, so every invalid field shows its
            // error at once, not just the first.
            String name = title(b.titleInput, b.titleLayout);
            Double target = amount(b.amountInput, b.amountLayout, true);
            Double start = amount(b.currentInput, b.currentLayout, false);
            if (name == null || target == null || start == null) {
                return;
            }
            Expense e = new Expense();
            e.name = name;
            e.saved = start;
            e.target = target;
            e.currency = a.currencyCode;
            e.deadline = a.deadlineMillis;
            e.note = b.noteInput.getText().toString().trim();
            a.repository.insert(e);
            if (e.deadline != 0) {
                ReminderHelper.scheduleReminder(a, e);
            }
            // RESULT_OK tells the caller's result callback that a goal was added.
            a.setResult(Activity.RESULT_OK);
            a.finish();
        }
    }

    // Shared with EditClickListener: the trimmed title, or null with the error shown.
    static String title(EditText input, TextInputLayout layout) {
        String s = input.getText().toString().trim();
        // The error is set or cleared on every call, so a corrected title loses its old message.
        layout.setError(s.isEmpty() ? layout.getContext().getString(R.string.error_title_required) : null);
        return s.isEmpty() ? null : s;
    }

    // The amount (0 when optional and empty), or null with the error shown. A decimal comma is read
    // as a point: EditActivity writes the target in the default locale.
    static Double amount(EditText input, TextInputLayout layout, boolean required) {
        // For example "1,5" becomes "1.5" and parses to 1.5, while "1.234,5" becomes "1.234.5" and
        // fails as an invalid amount.
        String s = input.getText().toString().trim().replace(',', '.');
        // The error is cleared first, so a field that was fixed drops its old message.
        layout.setError(null);
        if (s.isEmpty()) {
            if (required) {
                layout.setError(layout.getContext().getString(R.string.error_amount_required));
                return null;
            }
            return 0d;
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException ex) {
            layout.setError("Invalid amount");
            return null;
        }
    }
}
