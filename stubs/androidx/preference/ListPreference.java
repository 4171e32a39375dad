// Stand-in for AndroidX ListPreference: a title/summary row whose click offers a single-choice list.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import preferences.ChangeHandler;

public class ListPreference {
    public final View view;
    private final TextView summary;

    public ListPreference(Context c, CharSequence title, CharSequence[] entries, CharSequence[] entryValues, ChangeHandler handler) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setPadding(48, 32, 48, 32);
        TextView t = new TextView(c);
        t.setText(title);
        t.setTextSize(18);
        l.addView(t);
        summary = new TextView(c);
        l.addView(summary);
        // Opens with no item checked, unlike AndroidX, which checks the entry matching the current
        // value.
        l.setOnClickListener(v -> new AlertDialog.Builder(c).setTitle(title)
                .setSingleChoiceItems(entries, -1, (d, i) -> {
                    d.dismiss();
                    // The return value is ignored and nothing is stored, whereas AndroidX saves
                    // the value only when the listener returns true.
                    handler.onPreferenceChange(entryValues[i].toString());
                }).show());
        view = l;
    }

    public void setSummary(CharSequence s) {
        summary.setText(s);
    }

    public CharSequence getSummary() {
        return summary.getText();
    }
}
