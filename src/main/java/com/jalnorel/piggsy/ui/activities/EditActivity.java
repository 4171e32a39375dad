/*
 * Inflates and checks an edit form with title, target amount, note, deadline and currency fields,
 * builds the binding, and pre-fills the fields from the expense that ExpenseRepository returns for
 * the intent's id. The public fields expense, currencyCode, alarmManager and repository hold the
 * state shared with the listener objects, each of which is built with this activity. The options
 * menu can open a delete confirmation dialog. checkAlarmPermission opens showDatePicker directly
 * before API 31 or when exact alarms are allowed, and otherwise shows a dialog instead.
 */
package com.jalnorel.piggsy.ui.activities;

import databinding.ActivityEditBinding;

import app.compat.ActivityHolder;
import app.compat.DropdownItemClickListener;
import app.compat.EditClickListener;
import app.compat.EditDeleteDialogListener;
import app.compat.EditPermissionResultCallback;
import app.compat.FocusChangeListener;
import app.compat.ThemedActivity;

import androidx.viewbinding.ViewBindings;

import insets.WindowInsetsHelper;

import dates.DateFormatter;

import dialogs.AlertDialogBuilder;

import alert.AlertParams;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import edge.EdgeToEdgeHelper;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.UtcDates;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalnorel.piggsy.R;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Locale;

import currency.CurrencyFormatter;

import data.ExpenseRepository;

import model.Expense;

/**
 * Screen for changing an existing expense, chosen by the "id" intent extra. onCreate loads it, and
 * onCreateOptionsMenu reads expense.archived, so the load must have succeeded by then.
 */
public class EditActivity extends ThemedActivity {
    /**
     * Deadline value meaning no deadline. onCreate compares expense.deadline against it.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Created in a field initializer so that it is registered while the activity is being
     * constructed; registering after the activity reaches STARTED throws.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditPermissionResultCallback(this));

    /**
     * Set in onCreate once all lookups succeed, and set to null in onDestroy.
     */
    public ActivityEditBinding binding;
    /**
     * Loaded once in onCreate. Nothing in this class reloads it, so it holds the stored values as
     * they were when the screen was created.
     */
    public Expense expense;
    public AlarmManager alarmManager;
    public ExpenseRepository repository;
    /**
     * Starts as expense.currency; updateCurrencyPrefix reads it.
     */
    public String currencyCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        String currencyLabel = null;
        View view = inflater.inflate(R.layout.activity_edit, null, false);
        // Each lookup records its id here before it runs, so the throw at the end names the view
        // that was not found; for example, a missing toolbar leaves R.id.toolbar here.
        int missingId = R.id.app_bar;
        // app_bar and note_layout are only checked for presence and are not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.app_bar) != null) {
            missingId = R.id.button_save;
            MaterialButton button = ViewBindings.findChildViewById(view, R.id.button_save);
            if (button != null) {
                missingId = R.id.currency_layout;
                TextInputLayout currencyLayout = ViewBindings.findChildViewById(view, R.id.currency_layout);
                if (currencyLayout != null) {
                    missingId = R.id.currency_input;
                    AutoCompleteTextView currencyInput = ViewBindings.findChildViewById(view, R.id.currency_input);
                    if (currencyInput != null) {
                        missingId = R.id.date_layout;
                        TextInputLayout dateLayout = ViewBindings.findChildViewById(view, R.id.date_layout);
                        if (dateLayout != null) {
                            missingId = R.id.date_input;
                            TextInputEditText dateInput = ViewBindings.findChildViewById(view, R.id.date_input);
                            if (dateInput != null) {
                                missingId = R.id.note_layout;
                                if (ViewBindings.findChildViewById(view, R.id.note_layout) != null) {
                                    missingId = R.id.note_input;
                                    TextInputEditText noteInput = ViewBindings.findChildViewById(view, R.id.note_input);
                                    if (noteInput != null) {
                                        missingId = R.id.target_layout;
                                        TextInputLayout amountLayout = ViewBindings.findChildViewById(view, R.id.target_layout);
                                        if (amountLayout != null) {
                                            missingId = R.id.target_input;
                                            TextInputEditText amountInput = ViewBindings.findChildViewById(view, R.id.target_input);
                                            if (amountInput != null) {
                                                missingId = R.id.title_layout;
                                                TextInputLayout titleLayout = ViewBindings.findChildViewById(view, R.id.title_layout);
                                                if (titleLayout != null) {
                                                    missingId = R.id.title_input;
                                                    TextInputEditText titleInput = ViewBindings.findChildViewById(view,
                                                            R.id.title_input);
                                                    if (titleInput != null) {
                                                        missingId = R.id.scroll_view;
                                                        ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                        if (scrollView != null) {
                                                            missingId = R.id.toolbar;
                                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(view,
                                                                    R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // The cast requires the layout's root to be a
                                                                // CoordinatorLayout; any other root type throws
                                                                // ClassCastException here.
                                                                binding = new ActivityEditBinding((CoordinatorLayout) view, button,
                                                                        currencyLayout, currencyInput, dateLayout, dateInput, noteInput,
                                                                        amountLayout, amountInput, titleLayout, titleInput, scrollView,
                                                                        toolbar);

                                                                EdgeToEdgeHelper.enable(this);

                                                                setContentView(binding.root);
                                                                // The same callback class that receives the
                                                                // permission result also serves as the root's
                                                                // window-insets listener.
                                                                WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.root, new EditPermissionResultCallback(this));
                                                                setSupportActionBar(binding.toolbar);
                                                                if (getSupportActionBar() != null) {
                                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                }

                                                                // getStringExtra returns null when the extra is
                                                                // absent. The loaded expense's fields are read below
                                                                // without a null check, so the intent must carry the
                                                                // id of an existing expense.
                                                                String id = getIntent().getStringExtra("id");
                                                                alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                                                repository = new ExpenseRepository(this);
                                                                // Must come before the currency setup, since the
                                                                // dropdown's initial value comes from
                                                                // expense.currency.
                                                                expense = repository.getExpense(id);

                                                                String[] currencyLabels = CurrencyFormatter.getLabels();
                                                                String[] currencyCodes = new String[CurrencyFormatter.values().length];
                                                                for (int i = 0; i < CurrencyFormatter.values().length; i++) {
                                                                    currencyCodes[i] = CurrencyFormatter.values()[i].code;
                                                                }

                                                                ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this,
                                                                        android.R.layout.simple_dropdown_item_1line, currencyLabels);
                                                                binding.currencyInput.setAdapter(currencyAdapter);

                                                                // There is no preference fallback here: the dropdown
                                                                // starts at the expense's own currency. If no
                                                                // formatter has that code, currencyLabel stays null
                                                                // and the field gets no text.
                                                                currencyCode = expense.currency;
                                                                for (CurrencyFormatter f : CurrencyFormatter.values()) {
                                                                    if (f.code.equals(currencyCode)) {
                                                                        currencyLabel = f.label;
                                                                        break;
                                                                    }
                                                                }
                                                                binding.currencyInput.setText(currencyLabel, false);

                                                                // Receives this activity and the codes array, whose
                                                                // index i holds the code of
                                                                // CurrencyFormatter.values()[i].
                                                                binding.currencyInput.setOnItemClickListener(new DropdownItemClickListener(this,currencyCodes,1));
                                                                // Must come after currencyCode is assigned, because
                                                                // the prefix is computed from it.
                                                                updateCurrencyPrefix();

                                                                binding.titleInput.setText(expense.name);
                                                                // %.2f needs a floating-point target, or the format
                                                                // call throws. Formatting uses the default locale,
                                                                // so a target of 1234.5 shows as "1234.50" in a US
                                                                // locale and "1234,50" in a German one.
                                                                binding.amountInput.setText(String.format(Locale.getDefault(), "%.2f", expense.target));
                                                                binding.noteInput.setText(expense.note);

                                                                // The icon stays hidden unless a deadline is stored.
                                                                // A deadline equal to DEFAULT_FLAG leaves both the
                                                                // date text empty and the icon hidden.
                                                                binding.dateLayout.setEndIconVisible(false);
                                                                if (expense.deadline != DEFAULT_FLAG) {
                                                                    // DateFormatter turns expense.deadline into text
                                                                    // using the pattern that settings.getFormat()
                                                                    // returns.
                                                                    String dateFormat = settings.getFormat();
                                                                    binding.dateLayout.setEndIconVisible(true);
                                                                    binding.dateInput.setText(DateFormatter.formatDate(expense.deadline, dateFormat));
                                                                }

                                                                // The three EditClickListener instances differ only
                                                                // in their int tag: 0 for the date field, 1 for its
                                                                // end icon, 2 for the save button.
                                                                binding.dateInput.setOnClickListener(new EditClickListener(this,0));
                                                                binding.dateLayout.setEndIconOnClickListener(new EditClickListener(this,1));

                                                                // A single listener is shared by three text fields;
                                                                // the currency and date fields do not get it.
                                                                FocusChangeListener focusListener = new FocusChangeListener(1,this);
                                                                binding.titleInput.setOnFocusChangeListener(focusListener);
                                                                binding.amountInput.setOnFocusChangeListener(focusListener);
                                                                binding.noteInput.setOnFocusChangeListener(focusListener);
                                                                binding.button.setOnClickListener(new EditClickListener(this,2));
                                                                // Returning here skips the throw below, so that
                                                                // throw is reached only when some lookup failed.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message names exactly
        // which view was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_activity, menu);

        // Delete is only offered while the expense is not archived
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        menuItem.setVisible(expense.archived == 0);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view tree; binding reads null from here on.
        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are separate, so the home branch does not return early, and true is
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_delete) {
            // Deletion waits for confirmation. Only the positive button, wired to
            // EditDeleteDialogListener with tag 0, goes on from here; the cancel button just
            // closes the dialog.
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.delete_dialog_title);
            AlertParams params = (AlertParams) builder.params;
            params.message = params.context.getText(R.string.delete_dialog_msg);
            builder.addCancelButton();
            builder.setPositiveButton(R.string.yes, new EditDeleteDialogListener(this,0));
            builder.create().show();
        }
        return true;
    }

    public final void checkAlarmPermission() {
        // canScheduleExactAlarms exists only from API 31, so this version check must guard the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                showDatePicker();
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.alarm_permission_dialog_title);
                AlertParams params = (AlertParams) builder.params;
                params.message = params.context.getText(R.string.alarm_permission_dialog_msg);
                params.iconId = R.drawable.ic_dialog_alert;
                builder.addCancelButton();
                // The positive button uses the same listener class as the delete dialog, here with
                // tag 1. On this path the picker is not opened.
                builder.setPositiveButton(R.string.open_settings, new EditDeleteDialogListener(this,1));
                builder.create().show();
            }
        } else {
            // No need for exact alarm permission before S (API level 31)
            showDatePicker();
        }
    }

    public final void showDatePicker() {
        // DateValidatorPointForward built from today's UTC time disables the days before today in
        // the picker.
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        long nowUtc = UtcDates.getTodayCalendar().getTimeInMillis();
        constraintsBuilder.validator = new DateValidatorPointForward(nowUtc);
        MaterialDatePicker.Builder builder = new MaterialDatePicker.Builder(new SingleDateSelector());
        builder.calendarConstraints = constraintsBuilder.build();
        builder.titleText = "Select deadline date";
        // 0 is MaterialDatePicker.INPUT_MODE_CALENDAR, so the picker opens on the calendar grid.
        builder.inputMode = 0;
        MaterialDatePicker picker = builder.build();
        // ActivityHolder, built with this activity and tag 1, is called only when the user
        // confirms a date.
        picker.onPositiveButtonClickListeners.add(new ActivityHolder(this,1));
        picker.show(getSupportFragmentManager(), null);
    }

    public final void updateCurrencyPrefix() {
        // Only the target field gets the prefix, since this form has no current-amount field. Call
        // this again whenever currencyCode changes.
        String symbol = CurrencyFormatter.getSymbol(currencyCode);
        binding.amountLayout.setPrefixText(symbol + "  ");
    }
}
