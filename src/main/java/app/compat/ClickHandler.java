/*
 * Serves as a single click listener for several screens, with kind picking the action and target
 * holding the object it acts on. Target is cast to a different type per kind, so the pair must be
 * built together. Kinds cover an about-screen tap counter, running a Runnable, launching the
 * create screen, clearing an input field, toggling an icon, and, as the default, showing or hiding
 * a password field.
 */
package app.compat;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.AboutActivity;
import com.jalnorel.piggsy.ui.activities.CreateActivity;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import endicon.ClearTextIcon;
import endicon.PasswordIcon;
import endicon.ToggleIcon;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AboutActivity activity = (AboutActivity) target;
                activity.tapCount++;
                // Compares with == rather than >=, so the toast appears on exactly the seventh tap
                // and never again while the count keeps rising.
                if (activity.tapCount == 7) {
                    Toast.makeText(activity, R.string.easter_egg, Toast.LENGTH_SHORT).show();
                }
                break;

            // Used with AboutAction targets, for example, so one listener class can trigger any
            // deferred action.
            case 1:
                ((Runnable) target).run();
                break;

            case 2:
                MainActivity mainActivity = (MainActivity) target;
                Intent intent = new Intent(mainActivity, CreateActivity.class);
                // Going through the activity's launcher sends the create screen's result to the
                // callback that was registered with it.
                mainActivity.createLauncher.launch(intent);
                break;

            case 3:
                ClearTextIcon holder = (ClearTextIcon) target;
                if (holder.editText != null) {
                    Editable text = holder.editText.getText();
                    // Moves focus back to the field only when the clicked icon view had it, so
                    // clearing does not steal focus from elsewhere.
                    if (v.hasFocus()) holder.editText.requestFocus();
                    if (text != null) text.clear();
                    // Called after clearing so the icon can update to the now-empty text.
                    holder.refreshState();
                }
                break;

            case 4:
                ((ToggleIcon) target).toggle();
                break;

            default:
                PasswordIcon securityInputHolder = (PasswordIcon) target;
                if (securityInputHolder.textView != null) {
                    // Swapping the transformation method resets the cursor, so the end of the
                    // selection is saved first and restored afterwards. A value of -1, no
                    // selection, is not restored.
                    int cursorPosition = securityInputHolder.textView.getSelectionEnd();
                    if (securityInputHolder.textView != null &&
                        securityInputHolder.textView.getTransformationMethod() instanceof PasswordTransformationMethod
                    ) {
                        // A null method shows the plain text; any other current method, null
                        // included, leads to the else branch, which masks the text.
                        securityInputHolder.textView.setTransformationMethod(null);
                    } else {
                        securityInputHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPosition >= 0) {
                        securityInputHolder.textView.setSelection(cursorPosition);
                    }
                    securityInputHolder.refreshState();
                }
                break;
        }
    }
}
