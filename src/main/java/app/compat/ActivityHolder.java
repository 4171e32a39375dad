/*
 * Stores a date picked in a dialog into the screen that opened it, and shows that date, formatted
 * by the user's settings, in the screen's date field.
 */
package app.compat;

import com.jalnorel.piggsy.ui.activities.CreateActivity;
import com.jalnorel.piggsy.ui.activities.EditActivity;

import dates.DateFormatter;

public final class ActivityHolder {
  public final int requestCode;
  public final ThemedActivity activity;

  public ActivityHolder(ThemedActivity activity, int i) {
    this.requestCode = i;
    this.activity = activity;
  }

  // The date picker's positive button: requestCode 0 is the create screen, 1 the edit screen.
  public void onPositiveButtonClick(Long selection) {
    String text = DateFormatter.formatDate(selection, activity.settings.getFormat());
    // Any requestCode other than 0 takes the edit branch, and activity must really be the matching
    // screen class or the cast throws ClassCastException.
    if (requestCode == 0) {
      CreateActivity create = (CreateActivity) activity;
      create.deadlineMillis = selection;
      create.binding.dateInput.setText(text);
      create.binding.dateLayout.setEndIconVisible(true);
    } else {
      EditActivity edit = (EditActivity) activity;
      edit.expense.deadline = selection;
      edit.binding.dateInput.setText(text);
      edit.binding.dateLayout.setEndIconVisible(true);
    }
  }
}
