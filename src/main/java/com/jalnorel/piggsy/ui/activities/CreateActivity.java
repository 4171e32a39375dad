/*
 * Sets up a form with title, current amount, target amount, note, deadline and currency fields,
 * then hands its behaviour to listener objects that are each built with this activity. onCreate
 * inflates the layout, checks that every required view is there, builds the binding and fills the
 * currency dropdown. The dropdown's start value is the stored "currency" preference, or else the
 * locale's currency if a CurrencyFormatter has it, or else "USD". The public fields currencyCode,
 * deadlineMillis, alarmManager and repository hold the state that those listeners and the helper
 * methods share. checkAlarmPermission opens showDatePicker directly before API 31 or when exact
 * alarms are allowed, and otherwise shows a permission dialog instead.
 */
package com.jalnorel.piggsy.ui.activities;

import databinding.ActivityCreateBinding;

import app.compat.ActivityHolder;
import app.compat.AlarmPermissionListener;
import app.compat.CreateClickListener;
import app.compat.DropdownItemClickListener;
import app.compat.FocusChangeListener;
import app.compat.PermissionResultCallback;
import app.compat.ThemedActivity;

import androidx.viewbinding.ViewBindings;

import insets.WindowInsetsHelper;

import dialogs.AlertDialogBuilder;

import alert.AlertParams;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.util.Currency;
import java.util.Locale;

import currency.CurrencyFormatter;

import data.ExpenseRepository;

public class CreateActivity extends ThemedActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Created in a field initializer so that it is registered while the activity is being
     * constructed. The Activity Result API throws if registration happens once the activity has
     * reached STARTED, so this cannot move into a later callback. The result goes to a
     * PermissionResultCallback that holds this activity.
     */
    public final ActivityResultLauncher alarmPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this));

    /**
     * Set once in onCreate after every view lookup succeeds, and set to null again in onDestroy.
     */
    public ActivityCreateBinding binding;
    public AlarmManager alarmManager;
    /**
     * onCreate sets this to 0, the same value as DEFAULT_FLAG, before any date is picked.
     */
    public long deadlineMillis;
    public ExpenseRepository repository;
    /**
     * A currency code such as the "USD" default. updateCurrencyPrefix reads it, so it must be set
     * before that method runs.
     */
    public String currencyCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        String currencyLabel = null;
        // Inflated with no parent; every lookup below searches inside this tree, and its root
        // later becomes the content view.
        View view = inflater.inflate(R.layout.activity_create, null, false);
        // Each step records the id it is about to look up before looking it up. If a lookup
        // returns null, the nested ifs are skipped and control falls to the throw at the end,
        // which names the recorded id. For example, if date_input is absent, missingId was just
        // set to R.id.date_input and the message ends with that view's resource name.
        int missingId = R.id.app_bar;
        // app_bar and note_layout are only checked for presence; neither one is passed to the
        // binding.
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
                        missingId = R.id.current_layout;
                        TextInputLayout currentLayout = ViewBindings.findChildViewById(view, R.id.current_layout);
                        if (currentLayout != null) {
                            missingId = R.id.current_input;
                            TextInputEditText currentInput = ViewBindings.findChildViewById(view, R.id.current_input);
                            if (currentInput != null) {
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
                                                    TextInputEditText amountInput = ViewBindings.findChildViewById(view,
                                                            R.id.target_input);
                                                    if (amountInput != null) {
                                                        missingId = R.id.title_layout;
                                                        TextInputLayout titleLayout = ViewBindings.findChildViewById(view,
                                                                R.id.title_layout);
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
                                                                        binding = new ActivityCreateBinding((CoordinatorLayout) view, button,
                                                                                currencyLayout, currencyInput, currentLayout, currentInput, dateLayout,
                                                                                dateInput, noteInput, amountLayout, amountInput, titleLayout,
                                                                                titleInput, scrollView, toolbar);

                                                                        EdgeToEdgeHelper.enable(this);

                                                                        setContentView(binding.root);

                                                                        // The title field takes focus first. SHOW_IMPLICIT
                                                                        // marks the keyboard request as one the user did not
                                                                        // explicitly make, so the system may decline to show
                                                                        // it.
                                                                        binding.titleInput.requestFocus();
                                                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                                        imm.showSoftInput(binding.titleInput, InputMethodManager.SHOW_IMPLICIT);

                                                                        // The same callback class that receives the
                                                                        // alarm-permission result also serves as the root's
                                                                        // window-insets listener, each instance built with
                                                                        // this activity.
                                                                        WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.root, new PermissionResultCallback(this));
                                                                        setSupportActionBar(binding.toolbar);
                                                                        // The null check keeps the Up-arrow setup from
                                                                        // failing if no action bar is returned; presses on
                                                                        // that arrow arrive in onOptionsItemSelected as
                                                                        // android.R.id.home.
                                                                        if (getSupportActionBar() != null) {
                                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                        }
                                                                        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                                                        repository = new ExpenseRepository(this);
                                                                        deadlineMillis = 0;

                                                                        // The labels fill the dropdown. Index i of
                                                                        // currencyCodes holds the code of
                                                                        // CurrencyFormatter.values()[i], and this array is
                                                                        // handed to the item-click listener below.
                                                                        String[] currencyLabels = CurrencyFormatter.getLabels();
                                                                        String[] currencyCodes = new String[CurrencyFormatter.values().length];
                                                                        for (int i = 0; i < CurrencyFormatter.values().length; i++) {
                                                                            currencyCodes[i] = CurrencyFormatter.values()[i].code;
                                                                        }

                                                                        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this,
                                                                                android.R.layout.simple_dropdown_item_1line, currencyLabels);
                                                                        binding.currencyInput.setAdapter(currencyAdapter);

                                                                        // Get last selected currency from settings, defaulting to the locale's currency or USD
                                                                        String defaultCurrency = "USD";
                                                                        // Currency.getInstance(Locale) throws for a locale
                                                                        // whose country is not a supported ISO 3166 code. It
                                                                        // can also return null for a country with no
                                                                        // currency, which makes getCurrencyCode throw. In
                                                                        // both cases the catch leaves "USD" in place. The
                                                                        // locale's code is adopted only when some
                                                                        // CurrencyFormatter has it: a locale giving "EUR"
                                                                        // keeps "USD" unless "EUR" is among the codes.
                                                                        try {
                                                                            String localeCurrency = Currency.getInstance(Locale.getDefault())
                                                                                    .getCurrencyCode();
                                                                            for (CurrencyFormatter f : CurrencyFormatter.values()) {
                                                                                if (f.code.equals(localeCurrency)) {
                                                                                    defaultCurrency = localeCurrency;
                                                                                    break;
                                                                                }
                                                                            }
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        // settings.value must be a SharedPreferences or this
                                                                        // cast throws. A stored "currency" string is used in
                                                                        // place of defaultCurrency whenever one exists.
                                                                        String lastCurrency = ((SharedPreferences) settings.value)
                                                                                .getString("currency", defaultCurrency);
                                                                        // If the stored code matches no formatter,
                                                                        // currencyLabel stays null and the field gets no
                                                                        // text, yet currencyCode below still takes the
                                                                        // stored code.
                                                                        for (CurrencyFormatter f : CurrencyFormatter.values()) {
                                                                            if (f.code.equals(lastCurrency)) {
                                                                                currencyLabel = f.label;
                                                                                break;
                                                                            }
                                                                        }
                                                                        // Passing false as the filter argument sets the text
                                                                        // without filtering the adapter, so the dropdown
                                                                        // does not pop open here.
                                                                        binding.currencyInput.setText(currencyLabel, false);
                                                                        currencyCode = lastCurrency;

                                                                        binding.currencyInput.setOnItemClickListener(new DropdownItemClickListener(this,currencyCodes,0));
                                                                        // Must follow the assignment to currencyCode,
                                                                        // because the prefix is computed from that field.
                                                                        updateCurrencyPrefix();

                                                                        // The date field starts empty, so its end icon is
                                                                        // hidden.
                                                                        binding.dateLayout.setEndIconVisible(false);

                                                                        // CreateClickListener serves three views here, told apart
                                                                        // only by its int argument: 1 for the date field, 2
                                                                        // for the end icon, 0 for the button.
                                                                        binding.dateInput.setOnClickListener(new CreateClickListener(this,1));
                                                                        binding.dateLayout.setEndIconOnClickListener(new CreateClickListener(this,2));

                                                                        // A single listener instance is shared by four text
                                                                        // fields; the currency and date fields are not among
                                                                        // them.
                                                                        FocusChangeListener focusListener = new FocusChangeListener(0,this);
                                                                        binding.titleInput.setOnFocusChangeListener(focusListener);
                                                                        binding.currentInput.setOnFocusChangeListener(focusListener);
                                                                        binding.amountInput.setOnFocusChangeListener(focusListener);
                                                                        binding.noteInput.setOnFocusChangeListener(focusListener);

                                                                        binding.button.setOnClickListener(new CreateClickListener(this,0));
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
            }
        }
        // getResourceName gives the full "package:id/name" form, so the message names exactly
        // which view was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_activity, menu);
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
        // Only the Up arrow is acted on, but true is returned for every item, so any other item is
        // also reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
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
                // On this path the picker is not shown. The dialog offers a cancel button and a
                // positive button that goes to AlarmPermissionListener with tag 1 and this
                // activity.
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(R.string.alarm_permission_dialog_title);
                AlertParams params = (AlertParams) builder.params;
                params.message = params.context.getText(R.string.alarm_permission_dialog_msg);
                params.iconId = R.drawable.ic_dialog_alert;
                builder.addCancelButton();
                builder.setPositiveButton(R.string.open_settings, new AlarmPermissionListener(1,this));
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
        // 0 is MaterialDatePicker.INPUT_MODE_CALENDAR, so the picker opens on the calendar grid
        // rather than the text-entry field.
        builder.inputMode = 0;
        MaterialDatePicker picker = builder.build();
        // ActivityHolder, built with this activity and tag 0, is called only when the user
        // confirms a date; cancelling or dismissing the picker reaches no listener added here.
        picker.onPositiveButtonClickListeners.add(new ActivityHolder(this,0));
        picker.show(getSupportFragmentManager(), null);
    }

    public final void updateCurrencyPrefix() {
        // The same prefix goes on both amount fields, so they always show the same symbol. It
        // reflects currencyCode at the moment of the call, so this must run again whenever that
        // field changes.
        String symbol = CurrencyFormatter.getSymbol(currencyCode);
        binding.currentLayout.setPrefixText(symbol + "  "); // Ensure a visible gap
        binding.amountLayout.setPrefixText(symbol + "  ");
    }
}
