// Stand-in for androidx.core.view.WindowInsetsCompat.Impl: reads insets by framework type mask.
package viewcompat;

import android.view.WindowInsets;

import graphics.Insets;

public final class InsetsHolder {
    final WindowInsets insets;

    InsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.of(insets.getInsets(typeMask));
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.of(insets.getInsetsIgnoringVisibility(typeMask));
    }
}
