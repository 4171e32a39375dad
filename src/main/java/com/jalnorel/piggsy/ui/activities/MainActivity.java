/*
 * Runs the main list of active goals. entries is filled from ExpenseRepository, sorted by
 * currentFilter and shown through HistoryAdapter. Every change goes through applyFilter, so the
 * order, the rows and the empty view stay in step. Creating and editing each use their own
 * launcher, and the MainResultCallback kind tells those results apart. Row actions either delete
 * after confirmation, archive at once with an undo bar, add a transaction in a dialog, or open the
 * history screen.
 */
package com.jalnorel.piggsy.ui.activities;

import databinding.ActivityMainBinding;

import app.compat.ClickHandler;
import app.compat.DialogClickListener;
import app.compat.DialogShowListener;
import app.compat.InsetsPaddingListener;
import app.compat.MainResultCallback;
import app.compat.ThemedActivity;
import app.compat.UndoClickListener;
import app.history.ui.HistoryAdapter;
import app.history.ui.ItemActionHandler;

import insets.WindowInsetsHelper;

import dialogs.AlertDialogBuilder;

import alerts.MessageDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalnorel.piggsy.R;

import data.ExpenseRepository;

import model.Expense;
import model.HistoryAction;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Launcher screen: the active goals in HistoryAdapter goal mode. Row buttons come back through
 * onItemClick and onAction; the list is refilled by reload(), on start and on every return.
 */
public class MainActivity extends ThemedActivity implements ItemActionHandler {
    /**
     * Shared with the adapter by reference, so it is only refilled or changed in place.
     */
    public final ArrayList<Expense> entries = new ArrayList<>();
    /**
     * Registered when the activity is constructed, as result launchers must be registered before
     * the activity starts; kind 0 tells the callback that the result follows a create.
     */
    public ActivityResultLauncher createLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(this, 0));
    // Kind 1 handles an edit's result, including a delete chosen on the edit screen.
    public final ActivityResultLauncher editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(this, 1));
    public HistoryAdapter adapter;
    public ActivityMainBinding binding;
    public ExpenseRepository repository;
    /**
     * Kept so that reload() and later changes reuse the last chosen order; it starts as
     * Expense.ORDER.
     */
    public Comparator<Expense> currentFilter = Expense.ORDER;
    public boolean hasChanges;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityMainBinding(getLayoutInflater().inflate(R.layout.activity_main, null, false));
        setContentView(binding.coordinator);
        // Insets kind 0 pads the coordinator, which is also the view the Snackbar is attached to.
        WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.coordinator, new InsetsPaddingListener(0));
        setSupportActionBar(binding.toolbar);
        repository = new ExpenseRepository(this);
        adapter = new HistoryAdapter(this, this, entries);
        binding.entryList.setAdapter(adapter);
        binding.addButton.setOnClickListener(new ClickHandler(2, this));
        // Runs after the adapter is attached, since applyFilter notifies it.
        reload();
    }

    // Coming back from Archive, History or Settings, goals may have moved, changed or been
    // restored there.
    @Override
    protected final void onRestart() {
        super.onRestart();
        reload();
    }

    public void reload() {
        entries.clear();
        // Only non-archived goals; the archived ones are listed by ArchiveActivity.
        entries.addAll(repository.getActiveExpenses());
        applyFilter(currentFilter);
    }

    // Orders the entries, rebinds the rows and shows either the list or the empty view.
    public void applyFilter(Comparator<Expense> f) {
        // Saved before sorting, so the next reload keeps this order.
        currentFilter = f;
        entries.sort(f);
        adapter.notifyDataSetChanged();
        // For example, after archiving the last goal, entries is empty, so the empty view shows
        // and the list is hidden.
        binding.emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        binding.entryList.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onItemClick(int position) {
        editLauncher.launch(new Intent(this, EditActivity.class).putExtra("id", entries.get(position).id));
    }

    @Override
    public final void onAction(HistoryAction action, int position) {
        // Read before the switch, because the handlers below work on the goal object, not on the
        // position.
        Expense goal = entries.get(position);
        switch (action) {
            case DELETE:
                // Nothing is removed until Yes; DialogClickListener kind 1 removes with undo.
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.delete_dialog_title);
                builder.params.message = getText(R.string.delete_dialog_msg);
                builder.addCancelButton();
                builder.setPositiveButton(R.string.yes, new DialogClickListener(this, goal, 1));
                builder.create().show();
                break;
            case TRANSACTION:
                showTransactionDialog(goal);
                break;
            case ARCHIVE:
                // Stored at once; Undo (kind 2) stores it active again. No dismiss callback, so the
                // bar closing never deletes an archived goal.
                goal.archived = 1;
                repository.update(goal);
                // Removed by object rather than by position; applyFilter then re-sorts and rebinds
                // the list.
                entries.remove(goal);
                applyFilter(currentFilter);
                // A duration of 0 is Snackbar's LENGTH_LONG.
                Snackbar bar = Snackbar.make(binding.coordinator, getString(R.string.goal_archived), 0);
                bar.setAction(getString(R.string.undo), new UndoClickListener(this, goal, 2));
                bar.show();
                break;
            case HISTORY:
                // History is started without a launcher; any changes made there show through
                // onRestart's reload.
                startActivity(new Intent(this, HistoryActivity.class).putExtra("id", goal.id));
                break;
        }
    }

    // Save gets TransactionSaveListener once shown (DialogShowListener): bad input keeps it open.
    private void showTransactionDialog(Expense goal) {
        View view = getLayoutInflater().inflate(R.layout.dialog_transaction, null, false);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.params.title = goal.name;
        builder.params.view = view;
        // Passing null leaves the save button without a listener until the show listener adds one.
        builder.setPositiveButton(R.string.tx_save, null);
        builder.addCancelButton();
        MessageDialog dialog = builder.create();
        // The show listener gets the form views, this activity, the dialog and the goal, so a save
        // can check, store and close on its own.
        dialog.setOnShowListener(new DialogShowListener(view.findViewById(R.id.deposit_button),
                view.findViewById(R.id.withdraw_button), view.findViewById(R.id.amount_input),
                view.findViewById(R.id.note_input), view.findViewById(R.id.amount_layout), this, dialog, goal));
        dialog.show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each of these menu ids maps to one screen; any other id falls through to the superclass.
        Class<?> screen = id == R.id.action_archive ? ArchiveActivity.class
                : id == R.id.action_settings ? SettingsActivity.class
                : id == R.id.action_about ? AboutActivity.class : null;
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        // A plain startActivity is enough, since these screens return no result and onRestart
        // reloads when the user comes back.
        startActivity(new Intent(this, screen));
        return true;
    }
}
