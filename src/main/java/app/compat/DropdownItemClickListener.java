/*
 * Maps a dropdown position to a currency code through the codes array, which must be in the same
 * order as the dropdown. It stores the code on the create or edit activity chosen by kind, and
 * that activity then refreshes its amount prefix. The kind must match the real activity type, or
 * the cast fails.
 */
package app.compat;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorel.piggsy.ui.activities.CreateActivity;
import com.jalnorel.piggsy.ui.activities.EditActivity;

/**
 * Currency chosen from the dropdown. Kind 0 (create screen) also remembers it for the next goal.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemedActivity activity;
    public final String[] codes;
    public final int kind;

    public DropdownItemClickListener(ThemedActivity activity, String[] codes, int kind) {
        this.activity = activity;
        this.codes = codes;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = codes[position];
        if (kind == 0) {
            CreateActivity a = (CreateActivity) activity;
            // Only the create screen saves the choice as the "currency" setting, so changing an
            // existing goal's currency leaves the default for new goals as it was.
            a.currencyCode = code;
            ((SharedPreferences) a.settings.value).edit().putString("currency", code).apply();
            a.updateCurrencyPrefix();
        } else {
            EditActivity a = (EditActivity) activity;
            a.currencyCode = code;
            a.updateCurrencyPrefix();
        }
    }
}
