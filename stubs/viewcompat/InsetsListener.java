// Stand-in for androidx.core.view.OnApplyWindowInsetsListener: receives wrapped insets.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
