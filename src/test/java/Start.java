/*
 * Launches MainActivity through Robolectric and prints the toolbar title. It then walks whichever
 * of the entry list and the empty view is visible, printing the text of every visible TextView
 * beneath it.
 */
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorel.piggsy.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: launches the launcher screen in Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.binding.toolbar.getTitle());
        print(main.binding.entryList.getVisibility() == View.VISIBLE ? main.binding.entryList : main.binding.emptyView);
    }

    static void print(View view) {
        // A hidden view cuts off its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels print as well.
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
