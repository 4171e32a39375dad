/*
 * Holds the views of one goal card, assigned once in HistoryAdapter.createHolder and rewritten on
 * every bind. It also has a helper that resolves theme color attributes.
 */
package app.history.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import list.ItemHolder;

public final class GoalViewHolder extends ItemHolder {
    public MaterialCardView amountCard;
    public MaterialTextView amountText;
    public MaterialCardView dateCard;
    public MaterialTextView percentText;
    public LinearProgressIndicator progressIndicator;
    public MaterialCardView progressCard;
    public LinearLayout rowLayout;
    public MaterialTextView statusText;
    public MaterialTextView targetText;
    public MaterialTextView titleText;
    public MaterialButton historyButton;
    public MaterialTextView dateText;
    public MaterialButton noteButton;
    public MaterialButton transactionButton;
    public MaterialButton deleteButton;
    public MaterialButton unarchiveButton;
    public MaterialButton archiveButton;

    /**
     * Resolves the attribute against the context's current theme with reference resolution on, so
     * an attribute that points to a color resource yields the final color. The raw data word is
     * returned, which is only a color when the attribute resolves to one.
     */
    public static int resolveColor(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        return typedValue.data;
    }

    public GoalViewHolder(View view) {
        super(view);
    }
}
