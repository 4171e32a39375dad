// Stand-in for androidx.viewbinding.ViewBindings: finds a view by id under a root.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static <T extends View> T findChildViewById(View root, int id) {
        // Also matches root itself, which AndroidX skips by searching only the children of a
        // ViewGroup root.
        return root.findViewById(id);
    }
}
