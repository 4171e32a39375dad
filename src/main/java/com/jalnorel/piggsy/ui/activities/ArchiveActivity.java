/*
 * Shows the archived goals. They are loaded from ExpenseRepository and sorted by Expense.ORDER
 * into the list that HistoryAdapter reads. Tapping a row opens EditActivity through editLauncher.
 * Unarchive updates the goal and drops it from the list directly, while delete first asks for
 * confirmation. The list is reloaded when the screen is created and every time the user comes back
 * to it.
 */
package com.jalnorel.piggsy.ui.activities;

import databinding.ActivityArchiveBinding;

import app.compat.DialogClickListener;
import app.compat.DispatchAdapter;
import app.compat.InsetsPaddingListener;
import app.compat.ThemedActivity;
import app.history.ui.HistoryAdapter;
import app.history.ui.ItemActionHandler;

import insets.WindowInsetsHelper;

import dialogs.AlertDialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jalnorel.piggsy.R;

import data.ExpenseRepository;

import model.Expense;
import model.HistoryAction;

import java.util.ArrayList;

/**
 * The archived goals, in HistoryAdapter goal mode (dimmed rows with unarchive and delete).
 */
public class ArchiveActivity extends ThemedActivity implements ItemActionHandler {
    /**
     * Shared with the adapter by reference, so it is only changed in place, and each change is
     * followed by a notify.
     */
    public final ArrayList<Expense> items = new ArrayList<>();
    // DispatchAdapter.onResult reloads on RESULT_OK.
    public final ActivityResultLauncher editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchAdapter(this));
    public HistoryAdapter adapter;
    public ActivityArchiveBinding binding;
    public ExpenseRepository repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityArchiveBinding(getLayoutInflater().inflate(R.layout.activity_archive, null, false));
        setContentView(binding.root);
        WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.root, new InsetsPaddingListener(1));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The repository and adapter must exist before reload(), which uses both.
        repository = new ExpenseRepository(this);
        adapter = new HistoryAdapter(this, this, items);
        binding.recyclerView.setAdapter(adapter);
        reload();
    }

    // A transaction edited in History changes a goal's saved amount.
    @Override
    protected final void onRestart() {
        super.onRestart();
        reload();
    }

    public void reload() {
        // Cleared and refilled rather than replaced, since the adapter holds this same list
        // object.
        items.clear();
        items.addAll(repository.getArchivedExpenses());
        items.sort(Expense.ORDER);
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // With no archived goals, the empty view takes the list's place.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onItemClick(int position) {
        editLauncher.launch(new Intent(this, EditActivity.class).putExtra("id", items.get(position).id));
    }

    @Override
    public final void onAction(HistoryAction action, int position) {
        Expense goal = items.get(position);
        switch (action) {
            case DELETE:
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.delete_dialog_title);
                builder.params.message = getText(R.string.delete_dialog_msg);
                builder.addCancelButton();
                // This method removes nothing when the dialog opens; any removal is left to the
                // Yes button's listener.
                builder.setPositiveButton(R.string.yes, new DialogClickListener(this, goal, 0));
                builder.create().show();
                break;
            case UNARCHIVE:
                // 0 marks the goal active again; once it is stored, MainActivity's reload picks it
                // up from getActiveExpenses.
                goal.archived = 0;
                repository.update(goal);
                // The goal is removed by object, not by position, and the whole list is then
                // refreshed, which keeps items and rows in step.
                items.remove(goal);
                refresh();
                break;
            case HISTORY:
                // History is started without a launcher; onRestart reloads the list when the user
                // comes back.
                startActivity(new Intent(this, HistoryActivity.class).putExtra("id", goal.id));
                break;
        }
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
