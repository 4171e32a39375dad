/*
 * Connects the transaction dialog's save button once the dialog is on screen. The listener keeps
 * the buttons, inputs, activity, dialog and entry it was given. On show, it hands all of them
 * unchanged to a new TransactionSaveListener, which then does the validation and saving. Setting
 * the listener directly on the button view replaces whatever click handler the button had. Closing
 * the dialog is then left to the save logic, which does it only after valid input.
 */
package app.compat;

import android.content.DialogInterface;
import android.view.View;

import alerts.MessageDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.ui.activities.MainActivity;

import model.Expense;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final TextInputEditText amountInput;
    public final TextInputEditText noteInput;
    public final TextInputLayout amountLayout;
    public final com.google.android.material.button.MaterialButton depositButton;
    public final Expense entry;
    public final MessageDialog dialog;
    public final com.google.android.material.button.MaterialButton withdrawButton;
    public final MainActivity activity;

    public DialogShowListener(MaterialButton depositButton, MaterialButton withdrawButton, TextInputEditText amountInput,
                              TextInputEditText noteInput, TextInputLayout amountLayout,
                              MainActivity activity, MessageDialog dialog, Expense entry) {
        this.activity = activity;
        this.dialog = dialog;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.amountLayout = amountLayout;
        this.depositButton = depositButton;
        this.entry = entry;
        this.withdrawButton = withdrawButton;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Fetched inside onShow, after the dialog has been shown, since the positive button is
        // read from the dialog's controller.
        View save = dialog.controller.positiveButton;
        save.setOnClickListener(new TransactionSaveListener(depositButton, withdrawButton, amountInput, noteInput, amountLayout, activity, dialog, entry));
    }
}
