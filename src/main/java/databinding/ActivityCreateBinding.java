/*
 * Holds the create screen's views, all passed in ready-made. The constructor only stores them and
 * does no lookups, so whoever builds the binding decides where each view comes from. Each input is
 * paired with the TextInputLayout that shows its error and prefix text, such as the currency
 * symbol.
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
 * Views of the create screen. currentLayout/currentInput hold the starting amount,
 * amountLayout/amountInput the target and titleLayout/titleInput the title.
 */
public final class ActivityCreateBinding {
    public final CoordinatorLayout root;
    public final MaterialButton button;
    public final TextInputLayout currencyLayout, currentLayout, dateLayout, amountLayout, titleLayout;
    /**
     * Dropdown for the currency; its text is a label such as "EUR - Euro" taken from
     * CurrencyFormatter.
     */
    public final AutoCompleteTextView currencyInput;
    /**
     * noteInput has no layout field, so the note cannot show an error here. Tapping dateInput
     * opens the deadline picker and dateLayout's end icon clears it, as CreateEditTest exercises.
     */
    public final TextInputEditText currentInput, dateInput, noteInput, amountInput, titleInput;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;

    public ActivityCreateBinding(CoordinatorLayout root, MaterialButton button,
            TextInputLayout currencyLayout, AutoCompleteTextView currencyInput, TextInputLayout currentLayout,
            TextInputEditText currentInput, TextInputLayout dateLayout, TextInputEditText dateInput,
            TextInputEditText noteInput, TextInputLayout amountLayout, TextInputEditText amountInput,
            TextInputLayout titleLayout, TextInputEditText titleInput, ScrollView scrollView,
            MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.currencyLayout = currencyLayout;
        this.currencyInput = currencyInput;
        this.currentLayout = currentLayout;
        this.currentInput = currentInput;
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
