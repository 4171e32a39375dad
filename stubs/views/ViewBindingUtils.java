// Stand-in for androidx.viewbinding.ViewBindings: finds a view by id under a root.
package views;

import android.view.View;

public final class ViewBindingUtils {
    public static <T extends View> T findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
