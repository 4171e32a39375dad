package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the create screen. amountLayout/titleInput hold the starting amount,
 * extraAmountLayout/amountInput the target and extraLayout/extraInput the title.
 */
public final class ActivityCreateBinding {
    public final CoordinatorLayout root;
    public final MaterialButton button;
    public final TextInputLayout currencyLayout, amountLayout, dateLayout, extraAmountLayout, extraLayout;
    public final AutoCompleteTextView currencyInput;
    public final TextInputEditText titleInput, dateInput, noteInput, amountInput, extraInput;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;

    public ActivityCreateBinding(CoordinatorLayout root, MaterialButton button,
            TextInputLayout currencyLayout, AutoCompleteTextView currencyInput, TextInputLayout amountLayout,
            TextInputEditText titleInput, TextInputLayout dateLayout, TextInputEditText dateInput,
            TextInputEditText noteInput, TextInputLayout extraAmountLayout, TextInputEditText amountInput,
            TextInputLayout extraLayout, TextInputEditText extraInput, ScrollView scrollView,
            MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.currencyLayout = currencyLayout;
        this.currencyInput = currencyInput;
        this.amountLayout = amountLayout;
        this.titleInput = titleInput;
        this.dateLayout = dateLayout;
        this.dateInput = dateInput;
        this.noteInput = noteInput;
        this.extraAmountLayout = extraAmountLayout;
        this.amountInput = amountInput;
        this.extraLayout = extraLayout;
        this.extraInput = extraInput;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
