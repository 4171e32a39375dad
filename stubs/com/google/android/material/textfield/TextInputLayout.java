// Stand-in for Material TextInputLayout: a row of prefix, one edit text and an end-icon word, with error.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.ClickHandler;
import endicon.ClearTextIcon;
import endicon.PasswordIcon;
import endicon.ToggleIcon;

public class TextInputLayout extends LinearLayout {
    public static final int END_ICON_PASSWORD_TOGGLE = 1, END_ICON_CLEAR_TEXT = 2, END_ICON_DROPDOWN_MENU = 3;
    public final TextView endIconView;
    private final TextView prefix;
    private EditText editText;
    private CharSequence error;
    private ClearTextIcon clearIcon;

    public TextInputLayout(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        prefix = new TextView(c);
        prefix.setVisibility(GONE);
        addView(prefix);
        endIconView = new TextView(c);
        endIconView.setText("Clear");
        endIconView.setPadding(24, 12, 24, 12);
        endIconView.setClickable(true);
        endIconView.setVisibility(GONE);
    }

    @Override
    public void addView(View v, int i, ViewGroup.LayoutParams p) {
        // A second EditText replaces the first here without a check, while Material's
        // TextInputLayout throws an IllegalArgumentException for it.
        if (v instanceof EditText) {
            editText = (EditText) v;
            super.addView(v, -1, new LayoutParams(0, -2, 1));
            super.addView(endIconView, -1, new LayoutParams(-2, -2));
            if (v instanceof AutoCompleteTextView) setEndIconMode(END_ICON_DROPDOWN_MENU);
        } else {
            super.addView(v, i, p);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The error shows as the EditText's own popup here, not as Material's line of text under the
     * field.
     */
    public void setError(CharSequence e) {
        error = e;
        editText.setError(e);
    }

    public CharSequence getError() {
        return error;
    }

    public void setPrefixText(CharSequence t) {
        prefix.setText(t);
        prefix.setVisibility(TextUtils.isEmpty(t) ? GONE : VISIBLE);
    }

    public CharSequence getPrefixText() {
        return prefix.getText();
    }

    public void setEndIconVisible(boolean b) {
        endIconView.setVisibility(b ? VISIBLE : GONE);
    }

    public boolean isEndIconVisible() {
        return endIconView.getVisibility() == VISIBLE;
    }

    public void setEndIconOnClickListener(View.OnClickListener l) {
        endIconView.setOnClickListener(l);
    }

    public void setEndIconMode(int m) {
        // The end icon is a word here, not Material's drawable.
        endIconView.setText(m == END_ICON_PASSWORD_TOGGLE ? "Show" : m == END_ICON_DROPDOWN_MENU ? "\u25BC" : "Clear");
        setEndIconVisible(m == END_ICON_PASSWORD_TOGGLE || m == END_ICON_DROPDOWN_MENU);
        editText.removeTextChangedListener(clearIcon);
        if (m == END_ICON_PASSWORD_TOGGLE) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            setEndIconOnClickListener(new ClickHandler(5, new PasswordIcon(this)));
        } else if (m == END_ICON_CLEAR_TEXT) {
            clearIcon = new ClearTextIcon(this);
            editText.addTextChangedListener(clearIcon);
            setEndIconOnClickListener(new ClickHandler(3, clearIcon));
            clearIcon.refreshState();
        } else if (m == END_ICON_DROPDOWN_MENU) {
            setEndIconOnClickListener(new ClickHandler(4, new ToggleIcon(this)));
        }
    }
}
