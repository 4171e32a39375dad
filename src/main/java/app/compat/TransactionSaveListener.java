/*
 * Handles the save click in the deposit or withdraw dialog. The amount is checked first: empty
 * text sets an error on the layout, while a zero or negative number sets one on the input field.
 * The checked toggle button then decides the transaction type. The entry's balance changes in
 * memory, the repository records the transaction with the trimmed note, the activity reloads and
 * the dialog closes. If neither button is checked, nothing is saved and the dialog stays open.
 */
package app.compat;

import android.view.View;

import alerts.MessageDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import ledger.TransactionType;

import model.Expense;

import java.util.Objects;

public final class TransactionSaveListener implements View.OnClickListener {
    public final TextInputEditText amountInput;
    public final TextInputEditText noteInput;
    public final TextInputLayout amountLayout;
    public final com.google.android.material.button.MaterialButton depositButton;
    public final Expense entry;
    public final MessageDialog dialog;
    public final com.google.android.material.button.MaterialButton withdrawButton;
    public final MainActivity activity;

    public TransactionSaveListener(MaterialButton depositButton, MaterialButton withdrawButton, TextInputEditText amountInput,
                                   TextInputEditText noteInput, TextInputLayout amountLayout,
                                   MainActivity activity, MessageDialog dialog, Expense entry) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.amountLayout = amountLayout;
        this.depositButton = depositButton;
        this.entry = entry;
        this.dialog = dialog;
        this.withdrawButton = withdrawButton;
    }

    @Override
    public final void onClick(View v) {
        // requireNonNull throws if either field returns null text instead of an empty string.
        String amountText = Objects.requireNonNull(amountInput.getText()).toString();
        String note = Objects.requireNonNull(noteInput.getText()).toString().trim();
        if (amountText.isEmpty()) {
            amountLayout.setError(activity.getString(R.string.error_amount_required));
            return;
        }
        try {
            double amount = Double.parseDouble(amountText);
            // Catches 0 and negatives such as "-5"; the error goes on the input field, not its
            // layout.
            if (amount <= 0) {
                amountInput.setError(activity.getString(R.string.error_positive_amount));
                return;
            }
            if (depositButton.checked) {
                // For example, saved 100 plus a deposit of 25.5 sets the balance to 125.5 before
                // the transaction is recorded.
                entry.setBalance(entry.saved + amount);
                activity.repository.addTransaction(entry, amount, TransactionType.DEPOSIT, note);
                // Reload runs before dismiss, so the list already shows the new balance when the
                // dialog closes.
                activity.reload();
                dialog.dismiss();
            } else if (withdrawButton.checked) {
                entry.setBalance(entry.saved - amount);
                activity.repository.addTransaction(entry, amount, TransactionType.WITHDRAW, note);
                activity.reload();
                dialog.dismiss();
            }
        } catch (NumberFormatException e) {
            // Reached when the text is not a number, for example "12,5" or "abc"; the dialog stays
            // open.
            amountLayout.setError("Invalid amount");
        }
    }
}
