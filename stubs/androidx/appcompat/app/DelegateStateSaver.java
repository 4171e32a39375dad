// Stand-in for AppCompatActivity's SavedStateProvider: holds the activity, saves nothing.
package androidx.appcompat.app;

import app.compat.ThemedActivity;

public final class DelegateStateSaver {
    private final ThemedActivity activity;

    public DelegateStateSaver(ThemedActivity activity) {
        this.activity = activity;
    }
}
