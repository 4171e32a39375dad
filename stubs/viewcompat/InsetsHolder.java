// Stand-in for androidx.core.view.WindowInsetsCompat.Impl: reads insets by framework type mask.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHolder {
    final WindowInsets insets;

    InsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return insets.getInsetsIgnoringVisibility(typeMask);
    }
}
