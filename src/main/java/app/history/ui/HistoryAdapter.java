/*
 * Drives a list in one of two modes, fixed by which constructor is used: goal cards from Expense
 * items, or transaction rows from Transaction items. The mode, items, state and payload are set
 * once, and state and payload change meaning with the mode, so each method branches on mode before
 * casting them. In history mode the constructor fills state with a running balance per row through
 * computeBalances, and bindHolder reads it by index. In goal mode bindHolder wires each card's
 * buttons to ActionClickListener, which forwards to the handler kept in payload.
 */
package app.history.ui;

import app.compat.ThemedActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.card.MaterialCardView;
import com.jalnorel.piggsy.R;
import com.jalnorel.piggsy.ui.activities.HistoryActivity;

import core.BalancePresenter;
import dates.DateFormatter;
import ledger.Transaction;
import ledger.TransactionType;
import currency.CurrencyFormatter;
import formats.CurrencyUnit;
import model.Expense;

import list.ItemAdapter;
import list.ItemHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends ItemAdapter {

    /**
     * Used as the inflater context in createHolder. In history mode it is also cast to
     * HistoryActivity to read preferences and color resources.
     */
    public final ThemedActivity activity;

    // BalancePresenter for goals, running balances for history entries
    public final Object state;

    // 0 shows goals, 1 shows history entries
    public final int mode;

    /**
     * Held by reference, not copied, so the caller's changes show on the next bind. Balances,
     * however, only follow those changes when computeBalances is called again.
     */
    public final ArrayList items;

    // Action handler for goals, currency code for history entries
    public final Object payload;

    @Override
    public final int getItemCount() {
        // Both modes report the count the same way.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * The holder is cast to the mode's holder class without a check, so it must come from this
     * adapter's createHolder.
     */
    @Override
    public final void bindHolder(ItemHolder holder, int i) {
        Object state = this.state;
        ArrayList items = this.items;
        // Starts as View.GONE. Each branch switches it to View.VISIBLE for its own case: a
        // positive target for goals, or any row but the first for entries.
        int visibility = 8;
        switch (this.mode) {
            case 0: {
                GoalViewHolder goalViewHolder = (GoalViewHolder) holder;
                Expense expense = (Expense) items.get(i);
                // Saved 250 and target 1000 give 25; saved 1200 gives 120, which the clamp turns
                // into 100. A zero target makes the quotient infinite or NaN, which the int cast
                // maps to Integer.MAX_VALUE, Integer.MIN_VALUE or 0, so the clamp still lands
                // between 0 and 100.
                int progress = (int) ((expense.saved / expense.target) * 100.0d);
                int progress2 = Math.max(0, Math.min(100, progress));
                boolean rightToLeft = false;
                boolean found = false;
                String currency = expense.currency;
                CurrencyFormatter[] formatters = CurrencyFormatter.ALL;
                // Currencies whose rows are laid out right to left
                String[] rtlCurrencies = {"ILS", "SAR", "AED", "EGP", "IRR", "IQD", "JOD", "KWD", "LBP", "OMR", "QAR", "SYP", "YER", "PKR"};
                // Exact, case-sensitive match against the array; a null currency never matches.
                // The bound 14 is the array length and has to change with it.
                int index = 0;
                while (true) {
                    if (index >= 14) {
                        break;
                    }
                    if (rtlCurrencies[index].equals(currency)) {
                        found = true;
                        break;
                    }
                    index++;
                }
                if (found) {
                    rightToLeft = true;
                }
                // 1 and 0 are View.LAYOUT_DIRECTION_RTL and LTR; the text directions 4 and 3 are
                // View.TEXT_DIRECTION_RTL and LTR, applied to both amount fields.
                int layoutDirection = rightToLeft ? 1 : 0;
                goalViewHolder.rowLayout.setLayoutDirection(layoutDirection);
                int textDirection = rightToLeft ? 4 : 3;
                goalViewHolder.amountText.setTextDirection(textDirection);
                goalViewHolder.targetText.setTextDirection(textDirection);
                goalViewHolder.titleText.setText(expense.name);
                int archived = expense.archived;
                Comparator comparator = Expense.ORDER;
                // Archived goals show unarchive and delete and are drawn at 60% alpha. Active
                // goals show archive and transaction instead.
                // Both sets and the alpha are set on every bind because holders are recycled.
                if (archived == 1) {
                    goalViewHolder.archiveButton.setVisibility(8);
                    goalViewHolder.transactionButton.setVisibility(8);
                    goalViewHolder.unarchiveButton.setVisibility(0);
                    goalViewHolder.deleteButton.setVisibility(0);
                } else {
                    goalViewHolder.unarchiveButton.setVisibility(8);
                    goalViewHolder.deleteButton.setVisibility(8);
                    goalViewHolder.archiveButton.setVisibility(0);
                    goalViewHolder.transactionButton.setVisibility(0);
                }
                // These nine views fade for archived goals. The loop bound 9 must match the array
                // length.
                View[] dimmedViews = {goalViewHolder.titleText, goalViewHolder.amountText, goalViewHolder.targetText, goalViewHolder.percentText, goalViewHolder.progressCard, goalViewHolder.dateCard, goalViewHolder.dateText, goalViewHolder.progressIndicator, goalViewHolder.statusText};
                for (int k = 0; k < 9; k++) {
                    dimmedViews[k].setAlpha(archived == 1 ? 0.6f : 1.0f);
                }
                // The presenter supplies the date pattern that DateFormatter uses for the deadline
                // text.
                String format = ((BalancePresenter) state).getFormat();
                View itemView = goalViewHolder.itemView;
                Context context = itemView.getContext();
                // Default progress colors, shared by the no-deadline, future-deadline and
                // completed cases.
                int primaryColor = GoalViewHolder.resolveColor(context, android.R.attr.colorPrimary);
                int cardColor = GoalViewHolder.resolveColor(context, 2130968875);
                int percentColor = GoalViewHolder.resolveColor(context, 2130968857);
                long deadline = expense.deadline;
                boolean overdue = false;
                // A zero deadline means none is set: the date card is hidden and the progress
                // views go back to the default colors.
                if (deadline == 0) {
                    goalViewHolder.dateCard.setVisibility(8);
                    goalViewHolder.progressIndicator.setIndicatorColor(primaryColor);
                    goalViewHolder.progressCard.setCardBackgroundColor(cardColor);
                    goalViewHolder.percentText.setTextColor(percentColor);
                } else {
                    goalViewHolder.dateCard.setVisibility(0);
                    goalViewHolder.dateText.setText(DateFormatter.formatDate(expense.deadline, format));
                    // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
                    // Both today and the deadline are cut to local midnight, so they are compared
                    // by calendar day, and a deadline later today still counts as today.
                    Calendar instance = Calendar.getInstance();
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    Date time = instance.getTime();
                    long deadlineMillis = expense.deadline;
                    Calendar deadlineDay = Calendar.getInstance();
                    deadlineDay.setTimeInMillis(deadlineMillis);
                    deadlineDay.set(11, 0);
                    deadlineDay.set(12, 0);
                    deadlineDay.set(13, 0);
                    deadlineDay.set(14, 0);
                    // A deadline of today or earlier counts as overdue
                    if (!deadlineDay.getTime().after(time)) {
                        int overdueCardColor = GoalViewHolder.resolveColor(context, 2130968849);
                        int overdueTextColor = GoalViewHolder.resolveColor(context, 2130968855);
                        goalViewHolder.dateCard.setCardBackgroundColor(overdueCardColor);
                        goalViewHolder.dateText.setTextColor(overdueTextColor);
                        // An overdue goal below 100% also turns its progress bar, card and percent
                        // text to the overdue colors.
                        if (progress2 < 100) {
                            goalViewHolder.progressIndicator.setIndicatorColor(overdueCardColor);
                            goalViewHolder.progressCard.setCardBackgroundColor(overdueCardColor);
                            goalViewHolder.percentText.setTextColor(overdueTextColor);
                        }
                        overdue = true;
                    } else {
                        goalViewHolder.dateCard.setCardBackgroundColor(GoalViewHolder.resolveColor(context, 2130968883));
                        goalViewHolder.dateText.setTextColor(GoalViewHolder.resolveColor(context, 2130968862));
                        goalViewHolder.progressIndicator.setIndicatorColor(primaryColor);
                        goalViewHolder.progressCard.setCardBackgroundColor(cardColor);
                        goalViewHolder.percentText.setTextColor(percentColor);
                    }
                }
                // This runs after the deadline branch, so a completed goal always shows the
                // primary progress colors, even when overdue.
                if (progress2 >= 100) {
                    goalViewHolder.progressIndicator.setIndicatorColor(primaryColor);
                    goalViewHolder.progressCard.setCardBackgroundColor(GoalViewHolder.resolveColor(context, android.R.attr.colorPrimary));
                    goalViewHolder.percentText.setTextColor(GoalViewHolder.resolveColor(context, 2130968856));
                }
                // A zero or negative target hides the target, percent, status and progress views,
                // so the clamped percentage is never shown for it.
                boolean hasTarget = expense.target > 0.0d;
                if (hasTarget) {
                    visibility = 0;
                }
                View[] targetViews = {goalViewHolder.targetText, goalViewHolder.percentText, goalViewHolder.statusText, goalViewHolder.progressIndicator};
                for (int k = 0; k < 4; k++) {
                    targetViews[k].setVisibility(visibility);
                }
                if (hasTarget) {
                    goalViewHolder.progressIndicator.setProgress(progress2, true);
                    // Renders as, for example, "25%".
                    goalViewHolder.percentText.setText(String.format("%s%c", Integer.valueOf(progress2), Character.valueOf('%')));
                    goalViewHolder.targetText.setText(CurrencyFormatter.format(expense.currency, expense.target));
                }
                double saved = expense.saved;
                double target = expense.target;
                // A reached goal gets a primary-colored stroke that wins over the overdue error
                // stroke. Otherwise the stroke is cleared, since a recycled holder keeps whatever
                // stroke it had last.
                boolean reached = saved >= target && target != 0.0d;
                MaterialCardView materialCardView = goalViewHolder.amountCard;
                if (reached) {
                    // Two density-independent pixels. At density 2.75 this is 5.5, truncated to 5
                    // pixels.
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    materialCardView.setStrokeWidth((int) (density * 2.0f));
                    materialCardView.setStrokeColor(ColorStateList.valueOf(GoalViewHolder.resolveColor(itemView.getContext(), android.R.attr.colorPrimary)));
                } else if (overdue) {
                    float density = itemView.getContext().getResources().getDisplayMetrics().density;
                    materialCardView.setStrokeWidth((int) (density * 2.0f));
                    materialCardView.setStrokeColor(ColorStateList.valueOf(GoalViewHolder.resolveColor(itemView.getContext(), android.R.attr.colorError)));
                } else {
                    materialCardView.setStrokeWidth(0);
                    materialCardView.setStrokeColor(ColorStateList.valueOf(0));
                }
                goalViewHolder.amountText.setText(CurrencyFormatter.format(expense.currency, expense.saved));
                String note = expense.note;
                // A null or blank note hides the button and clears its tooltip.
                boolean hasNote = (note == null || note.trim().isEmpty()) ? false : true;
                goalViewHolder.noteButton.setVisibility(hasNote ? 0 : 8);
                TooltipCompat.setTooltipText(goalViewHolder.noteButton, hasNote ? expense.note : null);
                // A tap calls performLongClick, so the tooltip set above also shows on an ordinary
                // click.
                goalViewHolder.noteButton.setOnClickListener(new LongClickTrigger());
                // New listeners are made on every bind and capture i, so they follow item moves
                // only once the holder is bound again. Codes: 0 item, 1 delete, 2 transaction, 3
                // archive, 4 unarchive, 5 history.
                itemView.setOnClickListener(new ActionClickListener(this, i, 0));
                goalViewHolder.deleteButton.setOnClickListener(new ActionClickListener(this, i, 1));
                goalViewHolder.transactionButton.setOnClickListener(new ActionClickListener(this, i, 2));
                goalViewHolder.archiveButton.setOnClickListener(new ActionClickListener(this, i, 3));
                goalViewHolder.unarchiveButton.setOnClickListener(new ActionClickListener(this, i, 4));
                goalViewHolder.historyButton.setOnClickListener(new ActionClickListener(this, i, 5));
                return;
            }
            default: {
                EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
                Transaction transaction = (Transaction) items.get(i);
                ArrayList balances = (ArrayList) state;
                // An index past the end of the balance list, as after items grow without a
                // recompute, counts as no balance and hides the balance text.
                Double balance = i < balances.size() ? (Double) balances.get(i) : null;
                long timestamp = transaction.timestamp;
                Context context = (HistoryActivity) this.activity;
                // Reads the app's default preference file on every bind; mode 0 is MODE_PRIVATE.
                // "date_format" falls back to "yyyy-MM-dd", and " HH:mm" is appended to it.
                SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
                CurrencyUnit[] units = CurrencyUnit.ALL;
                String pattern = Intrinsics.stringPlus(sharedPreferences.getString("date_format", "yyyy-MM-dd"), " HH:mm");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                entryViewHolder.dateText.setText(simpleDateFormat.format(new Date(timestamp)));
                String description = transaction.note;
                // Null, empty and whitespace-only notes hide the view. isEmpty is checked first,
                // so trim never runs on null.
                if (TextUtils.isEmpty(description) || description.trim().isEmpty()) {
                    entryViewHolder.noteText.setVisibility(8);
                } else {
                    entryViewHolder.noteText.setText(description);
                    entryViewHolder.noteText.setVisibility(0);
                }
                TransactionType transactionType = TransactionType.DEPOSIT;
                String currencyCode = (String) this.payload;
                View itemView = entryViewHolder.itemView;
                // Only these three type values set the amount. Deposit gets "+", Withdraw gets
                // "-", and Created is unsigned. Any other value leaves the text and color as they
                // were.
                if (transaction.type.equals("Deposit")) {
                    entryViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.color_deposit, itemView.getContext().getTheme()));
                    entryViewHolder.amountText.setText("+" + CurrencyFormatter.format(currencyCode, transaction.amount));
                } else if (transaction.type.equals("Created")) {
                    entryViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.color_created, itemView.getContext().getTheme()));
                    entryViewHolder.amountText.setText(CurrencyFormatter.format(currencyCode, transaction.amount));
                } else if (transaction.type.equals("Withdraw")) {
                    entryViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.color_withdraw, itemView.getContext().getTheme()));
                    entryViewHolder.amountText.setText("-" + CurrencyFormatter.format(currencyCode, transaction.amount));
                }
                if (balance != null) {
                    entryViewHolder.balanceText.setText(CurrencyFormatter.format(currencyCode, balance.doubleValue()));
                    entryViewHolder.balanceText.setVisibility(0);
                } else {
                    entryViewHolder.balanceText.setVisibility(8);
                }
                // The first row has no divider and every other row shows one; this is set on each
                // bind because holders are reused.
                if (i != 0) {
                    visibility = 0;
                }
                entryViewHolder.divider.setVisibility(visibility);
                return;
            }
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters. Each child
     * view is looked up once here, so bindHolder only reads fields.
     */
    @Override
    public final ItemHolder createHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_goal, viewGroup, false);
                GoalViewHolder goalViewHolder = new GoalViewHolder(inflate);
                // Every field that bindHolder touches in goal mode must be assigned here.
                // findViewById returns null for an id not in the layout, and the first bind then
                // throws a NullPointerException.
                goalViewHolder.amountCard = inflate.findViewById(R.id.amount_card);
                goalViewHolder.titleText = inflate.findViewById(R.id.goal_name);
                goalViewHolder.amountText = inflate.findViewById(R.id.goal_amount);
                goalViewHolder.statusText = inflate.findViewById(R.id.status_text);
                goalViewHolder.targetText = inflate.findViewById(R.id.target_text);
                goalViewHolder.percentText = inflate.findViewById(R.id.percent_text);
                goalViewHolder.progressCard = inflate.findViewById(R.id.progress_card);
                goalViewHolder.rowLayout = inflate.findViewById(R.id.row_linear_layout);
                goalViewHolder.progressIndicator = inflate.findViewById(R.id.linear_progress_indicator);
                goalViewHolder.dateText = inflate.findViewById(R.id.goal_date);
                goalViewHolder.dateCard = inflate.findViewById(R.id.date_card);
                goalViewHolder.transactionButton = inflate.findViewById(R.id.transaction_button);
                goalViewHolder.historyButton = inflate.findViewById(R.id.history_button);
                goalViewHolder.noteButton = inflate.findViewById(R.id.note_button);
                goalViewHolder.archiveButton = inflate.findViewById(R.id.archive_button);
                goalViewHolder.unarchiveButton = inflate.findViewById(R.id.unarchive_button);
                goalViewHolder.deleteButton = inflate.findViewById(R.id.delete_button);
                return goalViewHolder;
            default:
                View inflate2 = LayoutInflater.from((HistoryActivity) this.activity).inflate(R.layout.item_history, viewGroup, false);
                EntryViewHolder entryViewHolder = new EntryViewHolder(inflate2);
                entryViewHolder.amountText = inflate2.findViewById(R.id.amount_text_view);
                entryViewHolder.dateText = inflate2.findViewById(R.id.date_text_view);
                entryViewHolder.noteText = inflate2.findViewById(R.id.note_text_view);
                entryViewHolder.balanceText = inflate2.findViewById(R.id.balance_text_view);
                entryViewHolder.divider = inflate2.findViewById(R.id.divider);
                return entryViewHolder;
        }
    }

    /**
     * Returns null for an out-of-range index instead of throwing. The cast assumes history mode,
     * where the items are Transaction objects.
     */
    public Transaction getItem(int i) {
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return (Transaction) this.items.get(i);
    }

    // Rebuilds the running balance shown next to each entry
    public void computeBalances() {
        // The list is cleared and refilled in place, so it must be rebuilt after any change to
        // items to keep indices aligned.
        ArrayList balances = (ArrayList) this.state;
        balances.clear();
        ArrayList entries = this.items;
        // The starting balance is the amount of the first Created entry in list order, or 0 if
        // there is none. It seeds the rows at the end of the list that the reverse walk reaches
        // before it meets any Created entry.
        double d = 0.0d;
        for (int k = 0; k < entries.size(); k++) {
            Transaction created = (Transaction) entries.get(k);
            TransactionType deposit = TransactionType.DEPOSIT;
            if ("Created".equals(created.type)) {
                d = created.amount;
                break;
            }
        }
        double[] values = new double[entries.size()];
        boolean[] hasValue = new boolean[entries.size()];
        // Walks from the last item to the first. Created resets the running balance to its amount
        // and stores none for itself; Deposit adds, Withdraw subtracts, and other types store
        // none. For [Deposit 50, Withdraw 20, Created 100] the walk sets 100, then stores 80 at
        // index 1 and 130 at index 0.
        for (int size = entries.size() - 1; -1 < size; size--) {
            Transaction transaction = (Transaction) entries.get(size);
            TransactionType transactionType = TransactionType.DEPOSIT;
            String type = transaction.type;
            if ("Created".equals(type)) {
                d = transaction.amount;
                hasValue[size] = false;
            } else if ("Deposit".equals(type)) {
                d += transaction.amount;
                values[size] = d;
                hasValue[size] = true;
            } else if ("Withdraw".equals(type)) {
                d -= transaction.amount;
                values[size] = d;
                hasValue[size] = true;
            } else {
                hasValue[size] = false;
            }
        }
        // Output follows item order, with null where no balance was stored; bindHolder hides the
        // balance text for those rows.
        for (int k = 0; k < entries.size(); k++) {
            balances.add(hasValue[k] ? Double.valueOf(values[k]) : null);
        }
    }

    /**
     * state must exist before computeBalances runs, because that method clears and fills it.
     */
    public HistoryAdapter(HistoryActivity historyActivity, ArrayList arrayList, String currencyCode) {
        this.mode = 1;
        this.state = new ArrayList<>();
        this.activity = historyActivity;
        this.items = arrayList;
        this.payload = currencyCode;
        computeBalances();
    }

    /**
     * The handler is stored through a ThemedActivity cast, so it must also be a ThemedActivity;
     * ActionClickListener casts it back to the interface.
     */
    public HistoryAdapter(ThemedActivity themedActivity, ItemActionHandler itemActionHandler, ArrayList arrayList) {
        this.mode = 0;
        this.activity = themedActivity;
        this.payload = (ThemedActivity) itemActionHandler;
        this.items = arrayList;
        Object presenter = new BalancePresenter(themedActivity, 2);
        this.state = presenter;
    }
}
