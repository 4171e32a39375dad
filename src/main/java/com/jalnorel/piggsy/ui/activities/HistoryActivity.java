/*
 * Loads the goal named by the "id" extra and its transactions into a HistoryAdapter, then handles
 * raw touches on the list to run its own swipe gesture. A drag past the touch slop sets
 * swipeInProgress, adds a CarouselDividerDecoration and moves the row with the finger. On release
 * the row animates back, and a SwipeAnimatorListener receives the row and the decoration. A far
 * enough release opens an edit dialog whose save stores the transaction, reloads the list,
 * recomputes balances and copies the newest balance onto the goal.
 */
package com.jalnorel.piggsy.ui.activities;

import databinding.ActivityHistoryBinding;

import app.compat.CarouselDividerDecoration;
import app.compat.InsetsPaddingListener;
import app.compat.SwipeAnimatorListener;
import app.compat.ThemedActivity;
import app.history.ui.HistoryAdapter;

import insets.WindowInsetsHelper;

import dialogs.AlertDialogBuilder;

import alerts.MessageDialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnorel.piggsy.R;

import data.ExpenseRepository;

import ledger.Transaction;
import ledger.TransactionDatabase;
import ledger.TransactionType;

import model.Expense;

import swipe.SwipePainter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A goal's transactions, newest first, with running balances. Dragging a row sideways moves it
 * over SwipePainter's feedback; released past 96dp it opens that transaction for editing.
 */
public class HistoryActivity extends ThemedActivity implements View.OnTouchListener {
    public ActivityHistoryBinding binding;
    /**
     * Set here when a drag becomes a swipe and never reset in this class; while it is true,
     * ACTION_DOWN picks no row, so no new swipe can start.
     */
    public boolean swipeInProgress;
    public SwipePainter swipePainter;

    private final ArrayList<Transaction> items = new ArrayList<>();
    private HistoryAdapter adapter;
    private ExpenseRepository repository;
    private Expense goal;
    // The touched row, where the touch started, and the decoration of a swipe under way.
    private View row;
    private float downX;
    private CarouselDividerDecoration decoration;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityHistoryBinding(getLayoutInflater().inflate(R.layout.activity_history, null, false));
        setContentView(binding.root);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.root, new InsetsPaddingListener(2));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        repository = new ExpenseRepository(this);
        // The "id" extra must name a stored goal, since its fields are read straight away below.
        goal = repository.getExpense(getIntent().getStringExtra("id"));
        setTitle(goal.name);
        swipePainter = new SwipePainter(this);
        items.addAll(repository.getTransactions(goal.id));
        adapter = new HistoryAdapter(this, items, goal.currency);
        binding.transactionList.setAdapter(adapter);
        binding.transactionList.setOnTouchListener(this);
    }

    // Moves that are not (yet) a sideways swipe return false, so the list can still scroll.
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        RecyclerView list = binding.transactionList;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch while the last row still animates back is ignored.
                row = swipeInProgress ? null : list.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // The swipe starts only once: a decoration is made only when none exists and the
                // sideways move beats the system touch slop. For example, with an 8 px slop, a 9
                // px sideways drag starts it.
                if (row != null && decoration == null && Math.abs(dx) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    swipeInProgress = true;
                    decoration = new CarouselDividerDecoration(this, row);
                    list.addItemDecoration(decoration);
                }
                if (decoration == null) {
                    return false;
                }
                // dx is measured from the down point, so the row follows the finger from where it
                // was first touched.
                row.setTranslationX(dx);
                // Decorations are invalidated on each move so they are drawn again for the row's
                // new offset.
                list.invalidateItemDecorations();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap, or a scroll that never became a swipe, just forgets the row and leaves
                // the event to the list.
                if (decoration == null) {
                    row = null;
                    return false;
                }
                View swiped = row;
                // The offset is read before the animation starts moving it back to 0.
                float moved = swiped.getTranslationX();
                ObjectAnimator back = ObjectAnimator.ofFloat(swiped, View.TRANSLATION_X, 0f).setDuration(200);
                back.addListener(new SwipeAnimatorListener(this, swiped, decoration));
                back.start();
                row = null;
                decoration = null;
                // Only a real release counts, not a cancel. At density 2.0 the row must be more
                // than 192 px off, in either direction.
                if (e.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(moved) > 96 * getResources().getDisplayMetrics().density) {
                    // The swiped view's adapter position is looked up, so the correct transaction
                    // is found even though list rows are reused views.
                    showEditDialog(adapter.getItem(list.getChildAdapterPosition(swiped)));
                }
                return true;
            default:
                return false;
        }
    }

    // The deposit/withdraw dialog filled from t; a "Created" entry keeps its type (no buttons).
    private void showEditDialog(Transaction t) {
        View view = getLayoutInflater().inflate(R.layout.dialog_transaction, null, false);
        MaterialButton deposit = view.findViewById(R.id.deposit_button);
        MaterialButton withdraw = view.findViewById(R.id.withdraw_button);
        TextInputLayout amountLayout = view.findViewById(R.id.amount_layout);
        TextInputEditText amountInput = view.findViewById(R.id.amount_input);
        TextInputEditText noteInput = view.findViewById(R.id.note_input);
        // The type is matched by its label string, as stored on the transaction.
        boolean created = TransactionType.CREATED.label.equals(t.type);
        if (created) {
            deposit.setVisibility(View.GONE);
            withdraw.setVisibility(View.GONE);
        } else {
            boolean isWithdraw = TransactionType.WITHDRAW.label.equals(t.type);
            deposit.setChecked(!isWithdraw);
            withdraw.setChecked(isWithdraw);
        }
        // Locale.ROOT writes a decimal point, which Double.parseDouble below can read back; for
        // example, 12.5 is shown as 12.50.
        amountInput.setText(String.format(Locale.ROOT, "%.2f", t.amount));
        noteInput.setText(t.note);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.tx_edit_title);
        builder.params.view = view;
        builder.setPositiveButton(R.string.tx_save, null);
        builder.addCancelButton();
        MessageDialog dialog = builder.create();
        // Set on the shown button itself, so only a valid save closes the dialog.
        dialog.setOnShowListener(d -> dialog.controller.positiveButton.setOnClickListener(b -> {
            String text = amountInput.getText().toString();
            if (text.isEmpty()) {
                amountLayout.setError(getString(R.string.error_amount_required));
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                amountLayout.setError("Invalid amount");
                return;
            }
            // Zero and negative amounts are refused, since the direction is carried by the type.
            if (amount <= 0) {
                amountLayout.setError(getString(R.string.error_positive_amount));
                return;
            }
            // Only withdraw.checked decides, so if neither button is checked the entry becomes a
            // deposit.
            String type = created ? t.type : withdraw.checked ? TransactionType.WITHDRAW.label : TransactionType.DEPOSIT.label;
            new TransactionDatabase(this).updateTransaction(t.id, amount, type, noteInput.getText().toString().trim());
            // The list is reloaded from storage rather than patched, so its order and amounts
            // match what was saved.
            items.clear();
            items.addAll(repository.getTransactions(goal.id));
            // Balances are recomputed before the notify, so rows bind with the new values.
            adapter.computeBalances();
            adapter.notifyDataSetChanged();
            // The saved amount follows the newest balance, or a newest "Created" entry's amount.
            Double newest = (Double) ((ArrayList) adapter.state).get(0);
            // adapter.state is read in row order, so index 0 pairs with items.get(0). If that
            // balance is null, only a "Created" entry supplies the amount; otherwise the goal's
            // balance is left as it was.
            if (newest != null) {
                goal.setBalance(newest);
            } else if (TransactionType.CREATED.label.equals(items.get(0).type)) {
                goal.setBalance(items.get(0).amount);
            }
            repository.update(goal);
            dialog.dismiss();
        }));
        dialog.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar just finishes and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
