/*
 * Holds the edit screen's views, passed in ready-made and only stored. It has the same views as
 * ActivityCreateBinding except that there is no field for the starting amount.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the edit screen. amountLayout/amountInput hold the target.
 */
public final class ActivityEditBinding {
    public final CoordinatorLayout root;
    public final MaterialButton button;
    /**
     * Each layout carries the error and prefix text for the input beside it, such as the currency
     * symbol in front of the target.
     */
    public final TextInputLayout currencyLayout, dateLayout, amountLayout, titleLayout;
    public final AutoCompleteTextView currencyInput;
    /**
     * noteInput stands alone, without a layout to show an error.
     */
    public final TextInputEditText dateInput, noteInput, amountInput, titleInput;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;

    public ActivityEditBinding(CoordinatorLayout root, MaterialButton button, TextInputLayout currencyLayout,
            AutoCompleteTextView currencyInput, TextInputLayout dateLayout, TextInputEditText dateInput,
            TextInputEditText noteInput, TextInputLayout amountLayout, TextInputEditText amountInput,
            TextInputLayout titleLayout, TextInputEditText titleInput, ScrollView scrollView,
            MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.currencyLayout = currencyLayout;
        this.currencyInput = currencyInput;
        this.dateLayout = dateLayout;
        this.dateInput = dateInput;
        this.noteInput = noteInput;
        this.amountLayout = amountLayout;
        this.amountInput = amountInput;
        this.titleLayout = titleLayout;
        this.titleInput = titleInput;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
